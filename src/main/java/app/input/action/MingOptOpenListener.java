/*
 * Opens OptMingWordActivity for a result with request code 40, passing the activity's name as
 * ming, the row's position and the entry's ku name; the result returns to the activity's
 * onActivityResult under that code.
 */
package app.input.action;

import android.content.Intent;
import android.view.View;

import app.data.model.KuEntry;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;
import com.zaldanor.input.HUAWEI.Pages.OptMingWordActivity;

import java.util.Objects;

public final class MingOptOpenListener implements View.OnClickListener {
    public final MingActivity.MingWordHolder owner;

    public final int position;

    public final KuEntry word;

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than taken from the stored field, so it
        // follows any moves since binding; it is -1 when the holder has no adapter position.
        MingActivity.MingWordHolder holder = this.owner;  int index = holder.getAdapterPosition();KuEntry ku = this.word;
        Objects.requireNonNull(holder);
        Intent intent = new Intent(holder.activity.context, OptMingWordActivity.class);
        intent.putExtra("ming", holder.activity.name);
        intent.putExtra("position", index);
        intent.putExtra("ku", ku.name);
         holder.activity.startActivityForResult(intent, 40);
    }

    public MingOptOpenListener(MingActivity.MingWordHolder owner, int position, KuEntry word) {
        this.owner = owner;
        this.position = position;
        this.word = word;
    }
}
