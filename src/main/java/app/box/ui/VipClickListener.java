/*
 * Opens VipActivity from the settings fragment when the attached view is tapped. The fragment's
 * activity serves as the Intent's context.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

public final class VipClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    public VipClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment host = this.host;
        host.startActivity(new Intent(host.activity, VipActivity.class));
    }
}
