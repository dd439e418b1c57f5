/*
 * Opens the name editor to rename a box, with the current name embedded in the prompt, the edit
 * icon and the row's current position as extras. The result returns to WordBoxFragment under
 * request code 31, which sets it apart from new-box requests (30) and box openings (32).
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import app.data.model.BoxEntry;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

public final class RenameBoxClickListener implements View.OnClickListener {
    public final WordBoxFragment.WordBoxHolder owner;
    public final BoxEntry box;
    public final int position;

    public RenameBoxClickListener(WordBoxFragment.WordBoxHolder owner, BoxEntry box, int position) {
        this.owner = owner;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        WordBoxFragment.WordBoxHolder wordBoxHolder = owner;

        BoxEntry box = this.box;
        int position = wordBoxHolder.getAdapterPosition();
        Intent intent = new Intent(wordBoxHolder.fragment.activity, EditNameActivity.class);
        intent.putExtra("title", "盲盒重命名");
        // For a box named work, the prompt reads 将{work}重命名为：.
        intent.putExtra("show_text", "将{" + box.name + "}重命名为：");
        intent.putExtra("position", position);
        intent.putExtra("ico", R.drawable.ic_baseline_edit);

        wordBoxHolder.fragment.startActivityForResult(intent, 31);
    }

}
