/*
 * Opens the name editor to create a new box, with a title, a prompt and the new-item icon.
 * Position -1 and request code 30 set this request apart from a rename, which passes a real row
 * position and code 31. The result comes back to the fragment under code 30.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

public final class NewBoxClickListener implements View.OnClickListener {
    public final WordBoxFragment owner;

    public NewBoxClickListener(WordBoxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        WordBoxFragment wordBoxFragment = owner;

        Intent intent = new Intent(wordBoxFragment.activity, EditNameActivity.class);
        intent.putExtra("title", "新建盲盒");
        intent.putExtra("show_text", "新的盲盒叫什么名字?");
        intent.putExtra("position", -1);
        intent.putExtra("ico", R.drawable.ic_baseline_title_new);

        wordBoxFragment.startActivityForResult(intent, 30);
    }
}
