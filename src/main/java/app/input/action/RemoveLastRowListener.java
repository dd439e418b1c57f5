/*
 * Click handler that removes the last entry from EditWordActivity by taking two views off rollPan
 * and two entries each off rows and values.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;

import java.util.List;

public final class RemoveLastRowListener implements View.OnClickListener {
    public final EditWordActivity activity;

    public RemoveLastRowListener(EditWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditWordActivity editWordActivity = this.activity;
        // This check requires at least two rows, the number removed below, so the removals never
        // run on a shorter list.
        if (editWordActivity.rows.size() > 1) {
            // The last two child views are removed highest index first, so maxIndex - 1 still
            // points to a view after the first removal.
            int maxIndex = editWordActivity.rollPan.getChildCount() - 1;
            editWordActivity.rollPan.removeViewAt(maxIndex);
            editWordActivity.rollPan.removeViewAt(maxIndex - 1);

            List<View> rows = editWordActivity.rows;
            rows.remove(rows.size() - 1);

            List<String> value1 = editWordActivity.values;
            value1.remove(value1.size() - 1);

            rows = editWordActivity.rows;
            rows.remove(rows.size() - 1);

            value1 = editWordActivity.values;
            value1.remove(value1.size() - 1);
        }

    }

}
