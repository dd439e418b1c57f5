/*
 * Positive action for the membership terms dialog. The fragment starts the view intent, so it must
 * still be attached to its activity when the user confirms. The link is kept in a string resource.
 */
package app.box.ui;

import android.content.Intent;
import android.net.Uri;

import com.zaldanor.input.HUAWEI.R;

import app.membership.ConfirmAction;

/**
 * Opens the membership terms URL, which is read from a string resource when open() runs.
 */
public final class MembershipTermsLinkListener implements ConfirmAction {
    public final SettingsFragment host;

    public MembershipTermsLinkListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void open() {
        SettingsFragment host = this.host;
        final Uri uri = Uri.parse(host.resources.getString(R.string.url_user_tk));
        // ACTION_VIEW leaves the choice of handling app to the system.
        host.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
