/*
 * Click handler on the help page that sends the user to the system input-method settings through
 * UiUtils.openInputSettings, using the context stored on the activity.
 */
package app.input.action;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.HelpActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final HelpActivity helpActivity;

    public HelpClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UiUtils.openInputSettings(this.helpActivity.context);
    }
}
