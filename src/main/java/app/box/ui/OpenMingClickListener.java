/*
 * Opens MingActivity for the tapped ming box, putting its name under the ming key and its row
 * position in the Intent. It starts the activity for a result with request code 32, the same code
 * OpenMangClickListener uses, but each is started from its own fragment.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import app.data.model.MingEntry;

import com.zaldanor.input.HUAWEI.Pages.MingActivity;

    public final class OpenMingClickListener implements View.OnClickListener {
        public final MingBoxFragment.MingBoxHolder owner;
        public final MingEntry box;
        public final int position;

        public OpenMingClickListener(MingBoxFragment.MingBoxHolder owner, MingEntry box, int position) {
            this.owner = owner;
            this.box = box;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {

            MingBoxFragment.MingBoxHolder mingBoxHolder = owner;

            final MingEntry box = this.box;
            // Read at click time, so the index matches the row's present place in the list.
            int position = mingBoxHolder.getAdapterPosition();
            Intent intent = new Intent(mingBoxHolder.fragment.activity, MingActivity.class);
            intent.putExtra("ming", box.name);
            intent.putExtra("position", position);

            mingBoxHolder.fragment.startActivityForResult(intent, 32);

        }
    }
