/*
 * Click handler for creating a ming box. It fills in the editor's title, prompt, icon and row
 * position extras, then starts the editor for a result.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * Opens the shared name editor to create a ming box.
 */
public final class NewMingClickListener implements View.OnClickListener {
    public final MingBoxFragment fragment;
    public NewMingClickListener(MingBoxFragment fragment){this.fragment=fragment;}
    @Override
    public final void onClick(View v){
        MingBoxFragment f=fragment;
        Intent intent=new Intent(f.activity, EditNameActivity.class);
        intent.putExtra("title","新建明盒");
        intent.putExtra("show_text","新的明盒叫什么名字?");
        // Position -1 means no existing row. Request code 30 keeps this apart from renames (31).
        intent.putExtra("position",-1);
        intent.putExtra("ico",R.drawable.ic_baseline_title_new);
        // The fragment, not its activity, starts the editor, so the result comes back to the
        // fragment's onActivityResult under request code 30.
        f.startActivityForResult(intent,30);
    }
}
