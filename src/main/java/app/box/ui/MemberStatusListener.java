/*
 * Receives a membership check result and, only when it is true, sets the settings header subtitle
 * to a member notice. A false result leaves the subtitle unchanged.
 */
package app.box.ui;

import app.membership.PurchaseManager;

public final class MemberStatusListener implements PurchaseManager.ResultCallback {
    public final SettingsFragment host;

    public MemberStatusListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onResult(boolean isMember) {
        SettingsFragment host = this.host;
        if (isMember) {
            host.headSub.setText("您是会员 √");
        }
    }
}
