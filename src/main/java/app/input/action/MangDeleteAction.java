/*
 * Carries out a confirmed removal of one library from the group shown in MangActivity. It deletes
 * the group-to-library link through boxStore, removes the row from the in-memory group list and
 * notifies the adapter. It then recounts the group's phrases from storage to refresh the subtitle,
 * and shows a toast.
 */
package app.input.action;

import android.widget.TextView;

import app.data.model.KuEntry;
import app.membership.ConfirmAction;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;

public final class MangDeleteAction implements ConfirmAction {
    public final MangActivity.MangWordHolder adapter;
    public final KuEntry ku;
    public final int position;

    public MangDeleteAction(MangActivity.MangWordHolder mangWordHolder, KuEntry ku, int index) {
        this.adapter = mangWordHolder;
        this.ku = ku;
        this.position = index;
    }

    @Override // app.membership.ConfirmAction
    public final void open() {
        MangActivity.MangWordHolder mangWordHolder = this.adapter;
        KuEntry ku = this.ku;
        int pos = this.position;

        MangActivity activity = mangWordHolder.activity;
        activity.dataManager.boxStore.deleteBoxKu(
                activity.name, ku.name);

        // The list removal and the adapter notification must use the same index, which was passed
        // in at construction.
        mangWordHolder.activity.group.remove(pos);

        mangWordHolder.activity.adapter.notifyItemRangeRemoved(pos, 1);

        // The phrase count is queried after the delete, so it shows what the store now returns for
        // the group.
        int count = activity.dataManager.boxStore.getWordsForBox(
                activity.name).size();

        StringBuilder builder = AppUtils.newBuilder("含");

        // With 2 libraries left that hold 30 phrases, this gives "含2个词库 | 30个短语".
        builder.append(mangWordHolder.activity.group.size())
                .append("个词库 | ")
                .append(count)
                .append("个短语");

        String combined = builder.toString();

        TextView textView = mangWordHolder.activity.sub;
        textView.setText(combined);

        UiUtils.toast("删除成功", this.adapter.activity.context);
    }
}
