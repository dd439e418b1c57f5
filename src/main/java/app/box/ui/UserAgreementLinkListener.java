/*
 * Positive action for the user agreement dialog. When open() runs, it reads the agreement link
 * from a string resource and has the fragment ask the system to show it with a view intent.
 */
package app.box.ui;

import android.content.Intent;
import android.net.Uri;

import app.membership.ConfirmAction;

import com.zaldanor.input.HUAWEI.R;

public final class UserAgreementLinkListener implements ConfirmAction {

    public final SettingsFragment owner;

    public UserAgreementLinkListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void open() {

        SettingsFragment settingsFragment = owner;

        Uri uri = Uri.parse(settingsFragment.resources.getString(R.string.url_user));
        settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
