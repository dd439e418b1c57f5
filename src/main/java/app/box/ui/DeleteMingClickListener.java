/*
 * Click handler for a ming box row's delete button. It builds a confirmation dialog through
 * UiUtils.confirm, in the deletion colour, and puts a DeleteMingAction on the positive button.
 * Cancelling only closes the dialog.
 */
package app.box.ui;

import android.view.View;

import app.data.model.MingEntry;
import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

/**
 * Deletes a ming box only after the user confirms.
 */
public final class DeleteMingClickListener implements View.OnClickListener {
    public final MingBoxFragment.MingBoxHolder fragment;
    public final MingEntry ku;
    public final int position;
    public DeleteMingClickListener(MingBoxFragment.MingBoxHolder fragment, MingEntry ku, int position){
        this.fragment=fragment; this.ku=ku; this.position=position;
    }
    @Override
    public final void onClick(View v){
        MingBoxFragment.MingBoxHolder h=fragment;
        MingEntry e=ku;
        // The index comes from the holder at click time, so it reflects rows added or removed
        // since binding. It is RecyclerView.NO_POSITION (-1) while an adapter update is pending.
        int pos=h.getAdapterPosition();
        // The dialog quotes the entry name. DeleteMingAction gets the same holder, entry and the
        // row's position at this click, and runs only on confirm.
        UiUtils.confirm(
                h.fragment.activity, "确定删除吗？",
                AppUtils.appendTwo(AppUtils.newBuilder("将删除 “"), e.name, "” 明盒"),
                R.color.del,
                new DeleteMingAction(h,e,pos)
        );
    }
}
