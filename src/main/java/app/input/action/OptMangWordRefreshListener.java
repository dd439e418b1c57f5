package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.OptMangWordActivity;

/**
 * Any click closes the screen through the activity's own result handling.
 */
public final class OptMangWordRefreshListener implements View.OnClickListener {
    public final OptMangWordActivity activity;

    public OptMangWordRefreshListener(OptMangWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishWithResult();
    }

}
