/*
 * Click handler on a library row in MangActivity. It opens OptMangWordActivity for request code 40
 * and passes the group name, the row's adapter position at click time and the library name. The
 * library name comes from the KuEntry captured at construction.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import app.data.model.KuEntry;

import com.zaldanor.input.HUAWEI.Pages.MangActivity;
import com.zaldanor.input.HUAWEI.Pages.OptMangWordActivity;

public final class MangEditWordListener implements View.OnClickListener {
    public final MangActivity.MangWordHolder adapter;
    public final int position;
    public final KuEntry ku;

    public MangEditWordListener(MangActivity.MangWordHolder mangWordHolder, int index, KuEntry ku) {
        this.adapter = mangWordHolder;
        this.position = index;
        this.ku = ku;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MangActivity.MangWordHolder mangWordHolder = this.adapter;
        // The position is read when the row is clicked, so the index sent matches the row's
        // current place in the list.
        int index = mangWordHolder.getAdapterPosition();
        KuEntry ku = this.ku;

        Intent intent = new Intent(mangWordHolder.activity.context, OptMangWordActivity.class);
        intent.putExtra("mang", mangWordHolder.activity.name);
        intent.putExtra("position", index);
        intent.putExtra("ku", ku.name);

        mangWordHolder.activity.startActivityForResult(intent, 40);
    }
}
