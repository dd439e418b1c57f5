/*
 * Opens EditNameActivity to rename a library. It passes a title, a prompt showing the current
 * name, an icon and the row position. Request code 10 matches the rename branch of
 * KuFragment.onActivityResult, which reads "position" and "new_name" from the result.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.R;

import app.data.model.KuEntry;

public final class RenameKuClickListener implements View.OnClickListener {
    public final KuFragment.KuViewHolder holder;
    public final KuEntry phrase;
    public final int position;

    public RenameKuClickListener(KuFragment.KuViewHolder holder, KuEntry phrase, int position) {
        this.holder = holder;
        this.phrase = phrase;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        KuFragment.KuViewHolder holder = this.holder;
        KuEntry phrase = this.phrase;
        // The position is read at click time instead of using the bind-time field, so a row moved
        // by dragging reports where it is now.
        int position = holder.getAdapterPosition();

        Intent intent = new Intent(holder.owner.activity, EditNameActivity.class);
        intent.putExtra("title", "词库重命名");
        intent.putExtra("show_text", "将[" + phrase.name + "]重命名为：");
        intent.putExtra("position", position);
        intent.putExtra("ico", R.drawable.ic_baseline_edit);

        holder.owner.startActivityForResult(intent, 10);
    }
}
