/*
 * Opens the name editor to create a new word library, passing the title, prompt, icon and a
 * position of -1 because no existing row is involved. The result returns to KuFragment under
 * request code 11.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

public final class NewLibraryClickListener implements View.OnClickListener {
    public final KuFragment owner;

    public NewLibraryClickListener(KuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        KuFragment kuFragment = owner;

        Intent intent = new Intent(kuFragment.activity, EditNameActivity.class);
        intent.putExtra("title", "新建词库");
        intent.putExtra("show_text", "新的词库叫什么名字?");
        intent.putExtra("position", -1);
        intent.putExtra("ico", R.drawable.ic_baseline_title_new);

        kuFragment.startActivityForResult(intent, 11);
    }

}
