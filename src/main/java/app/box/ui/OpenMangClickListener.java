/*
 * Opens MangActivity for the tapped box, passing the box name and row position as extras. The
 * outcome returns to the fragment under request code 32.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import app.data.model.BoxEntry;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;

public final class OpenMangClickListener implements View.OnClickListener {
    public final WordBoxFragment.WordBoxHolder owner;
    public final BoxEntry box;
    public final int position;

    public OpenMangClickListener(WordBoxFragment.WordBoxHolder owner, BoxEntry box, int position) {
        this.owner = owner;
        this.box = box;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        WordBoxFragment.WordBoxHolder wordBoxHolder = owner;

        BoxEntry box = this.box;
        // The holder's current adapter position is sent, not the constructor value, because
        // earlier insertions or removals may have shifted the row.
        int position = wordBoxHolder.getAdapterPosition();
        Intent intent = new Intent(wordBoxHolder.fragment.activity, MangActivity.class);
        intent.putExtra("mang", box.name);
        intent.putExtra("position", position);

        wordBoxHolder.fragment.startActivityForResult(intent, 32);
    }
}
