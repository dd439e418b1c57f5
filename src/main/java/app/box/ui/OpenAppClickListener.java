/*
 * Starts AppActivity when the app-info row is tapped. It builds the Intent from the fragment's
 * activity field and uses startActivity, so no result is delivered back.
 */
package app.box.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.AppActivity;

public final class OpenAppClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public OpenAppClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        SettingsFragment settingsFragment = owner;
        settingsFragment.startActivity(new Intent(settingsFragment.activity, AppActivity.class));
    }
}
