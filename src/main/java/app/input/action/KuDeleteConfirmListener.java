/*
 * Delete-button handler for a phrase row. It reads the row's current adapter position and builds a
 * confirmation message that names the entry's library. It then passes a KuDeleteAction to
 * UiUtils.confirm, with the delete colour.
 */
package app.input.action;

import android.content.Context;
import android.view.View;

import app.data.model.WordEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.KuActivity;
import com.zaldanor.input.HUAWEI.R;

public final class KuDeleteConfirmListener implements View.OnClickListener {
    public final KuActivity.WordHolder adapter;
    public final WordEntry word;
    public final int position;

    public KuDeleteConfirmListener(KuActivity.WordHolder wordHolder, WordEntry wordEntry, int index) {
        this.adapter = wordHolder;
        this.word = wordEntry;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KuActivity.WordHolder wordHolder = this.adapter;
        WordEntry wordEntry = this.word;
        // The position is read at click time, so it reflects any rows removed since this listener
        // was bound.
        int index = wordHolder.getAdapterPosition();

        Context context = wordHolder.activity.context;
        String title = "确定删除吗？";

        StringBuilder builder = AppUtils.newBuilder(
                "将从 “"
        );
        // The message is the prefix, the library name and the suffix; for library "常用" it reads
        // "将从 “常用” 词库中删除该短语".
        String content = AppUtils.appendTwo(
                builder, wordEntry.ku, "” 词库中删除该短语"
        );

        int del = R.color.del;
        KuDeleteAction deleteAction = new KuDeleteAction(
                wordHolder,
                wordEntry,
                index
        );

        UiUtils.confirm(
                context,
                title, content, del, deleteAction
        );
    }
}
