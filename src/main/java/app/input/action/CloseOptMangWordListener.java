/*
 * Close handler for the mang word options screen. It keeps no state and sends every click to the
 * activity's finishWithResult, so the activity decides the result its caller receives.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.OptMangWordActivity;

/**
 * Any click closes the screen through the activity's own result handling.
 */
public final class CloseOptMangWordListener implements View.OnClickListener {
    public final OptMangWordActivity activity;

    public CloseOptMangWordListener(OptMangWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishWithResult();
    }

}
