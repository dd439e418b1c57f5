/*
 * Opens KuActivity for one 词库 row when it is tapped, passing the entry's name under "ku" and the
 * row's position under "position". Request code 12 makes the result come back to the holder's
 * owning fragment.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.KuActivity;

import app.data.model.KuEntry;

// 点击词库列表项
public final class KuClickListener implements View.OnClickListener {
    public final KuFragment.KuViewHolder holder;
    public final KuEntry phrase;
    public final int position;

    public KuClickListener(KuFragment.KuViewHolder holder, KuEntry phrase, int position) {
        this.holder = holder;
        this.phrase = phrase;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        KuFragment.KuViewHolder holder = this.holder;
        KuEntry phrase = this.phrase;
        // The position is read from the holder at click time, not from the stored field, so a row
        // whose place has changed since binding still sends where it sits now.
        int position = holder.getAdapterPosition();
        // start ku
        Intent intent = new Intent(holder.owner.activity, KuActivity.class);
        intent.putExtra("ku", phrase.name);
        intent.putExtra("position", position);
        holder.owner.startActivityForResult(intent, 12);
    }
}
