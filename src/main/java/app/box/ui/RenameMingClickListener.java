/*
 * Click handler for renaming a ming box. It opens the shared name editor with the current name
 * quoted in the prompt and the row's index, and the fragment gets the result back under request
 * code 31.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import app.data.model.MingEntry;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * Opens the shared name editor to rename one ming box.
 */
public final class RenameMingClickListener implements View.OnClickListener {
    public final MingBoxFragment.MingBoxHolder fragment;
    public final MingEntry ku;
    public final int position;
    public RenameMingClickListener(MingBoxFragment.MingBoxHolder fragment, MingEntry ku, int position){
        this.fragment=fragment; this.ku=ku; this.position=position;
    }
    @Override
    public final void onClick(View v){
        MingBoxFragment.MingBoxHolder h=fragment;
        MingEntry e=ku;
        // The index is read from the holder at click time. It is RecyclerView.NO_POSITION (-1)
        // while an adapter update is pending.
        int pos=h.getAdapterPosition();
        Intent intent=new Intent(h.fragment.activity, EditNameActivity.class);
        intent.putExtra("title","明盒重命名");
        // For example, a box named 贺词明盒 gives the prompt "将{贺词明盒}重命名为：".
        intent.putExtra("show_text","将{"+e.name+"}重命名为：");
        intent.putExtra("position",pos);
        intent.putExtra("ico",R.drawable.ic_baseline_edit);
        // Request code 31 keeps this apart from the create request (30). The position extra marks
        // which row is being renamed.
        h.fragment.startActivityForResult(intent,31);
    }
}
