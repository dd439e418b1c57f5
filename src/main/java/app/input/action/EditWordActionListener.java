/*
 * Click handler that calls addSecRow on EditWordActivity. The new row's views and the list entries
 * behind them are built and kept by the activity.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;

public final class EditWordActionListener implements View.OnClickListener {
    public final EditWordActivity activity;
    public EditWordActionListener(EditWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.addSecRow();
    }

}
