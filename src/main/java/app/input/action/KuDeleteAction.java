/*
 * Carries out a confirmed deletion of one phrase. It deletes the word's row and the rows keyed to
 * it in two linked tables, then removes the entry from KuActivity's in-memory list and tells the
 * RecyclerView adapter. Last, it refreshes the phrase-count subtitle and shows a toast.
 * KuDeleteConfirmListener builds it with the row index read at click time and hands it to
 * UiUtils.confirm.
 */
package app.input.action;

import android.widget.TextView;

import app.data.db.WordDao;
import app.data.model.WordEntry;
import app.membership.ConfirmAction;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.KuActivity;

public final class KuDeleteAction implements ConfirmAction {
    public final KuActivity.WordHolder adapter;
    public final WordEntry word;
    public final int position;

    public KuDeleteAction(KuActivity.WordHolder wordHolder, WordEntry wordEntry, int index) {
        this.adapter = wordHolder;
        this.word = wordEntry;
        this.position = index;
    }

    @Override // app.membership.ConfirmAction
    public final void open() {
        KuActivity.WordHolder wordHolder = this.adapter;
        WordEntry wordEntry = this.word;

        WordDao wordDao = wordHolder.activity.dataManager.store;
        int del = wordEntry.id;
        // All three deletes use the same int id: the main table matches on _id, and the two linked
        // tables match on word_id.
        wordDao.db.delete("word_biao",
                "_id = " + del);
        wordDao.db.delete("mang_data_biao",
                "word_id = " + del);
        wordDao.db.delete("ming_data_biao",
                "word_id = " + del);

        // Removes by the row's index when its delete was clicked, not by id.
        wordHolder.activity.words.remove(
                this.position);

        // This must follow the list removal and use the same index, so the adapter's rows stay in
        // step with the list.
        wordHolder.activity.adapter.notifyItemRangeRemoved(this.position, 1);

        TextView view = wordHolder.activity.subView;

        // The subtitle is rebuilt from the list's new size; with 5 phrases left it reads "含5个短语".
        StringBuilder builder = AppUtils.newBuilder(
                "含"
        );
        String content = builder
                .append(wordHolder.activity.words.size())
                .append("个短语")
                .toString();

        view.setText(content);
        UiUtils.toast("删除成功", this.adapter.activity.context);
    }
}
