/*
 * Click handler that only calls refreshMembership on the VipActivity it was created with.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

public final class VipButtonListener implements View.OnClickListener {
    public final VipActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.refreshMembership();
    }

    public VipButtonListener(VipActivity activity) {
        this.activity = activity;
    }
}
