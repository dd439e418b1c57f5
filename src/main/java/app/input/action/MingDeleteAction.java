/*
 * Confirm action that removes one 词库 from the ming box that MingActivity shows, keeping the store,
 * the in-memory group list, the adapter and the header in step. It gets the row's entry and index
 * when the dialog opens and runs only on confirm, so the index must still match group at that
 * point.
 */
package app.input.action;

import android.widget.TextView;

import app.data.model.KuEntry;
import app.membership.ConfirmAction;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;

/**
 * Deletes from the store first, then from the list, then notifies the adapter. The list must
 * shrink before the notification so the item count matches.
 */
public final class MingDeleteAction implements ConfirmAction {

    public final MingActivity.MingWordHolder owner;

    public final KuEntry word;

    public final int position;

    @Override
    public final void open() {
        MingActivity.MingWordHolder holder = this.owner;
        // The link is found by the box name the activity holds plus the entry's name, so both must
        // match the stored values.
        KuEntry ku = this.word ;int index = this.position;        MingActivity activity = holder.activity;
        activity.dataManager.mingStore.deleteMingKu(activity.name, ku.name);
        // remove(int) deletes by index; for example, index 2 drops the third row and moves later
        // rows up by one.
        holder.activity.group.remove(index);
        // This is the same call adapter.notifyItemRemoved(index) makes.
        holder.activity.adapter.notifyItemRangeRemoved(index, 1);

             // The header is rebuilt after removal from fresh counts, e.g. "含3个词库 | 42个短语".
             MingActivity current = holder.activity; int phraseCount = current.dataManager.mingStore.getWordsForMing(current.name).size();
            TextView headSub = holder.activity.sub;
            StringBuilder builder = AppUtils.newBuilder("含").append(holder.activity.group.size()).append("个词库 | ").append(phraseCount).append("个短语");
            headSub.setText(builder.toString() );


        UiUtils.toast( "删除成功", holder.activity.context);
    }

    public MingDeleteAction(MingActivity.MingWordHolder owner, KuEntry word, int position) {
        this.owner = owner;  this.word = word;  this.position = position;
    }
}
