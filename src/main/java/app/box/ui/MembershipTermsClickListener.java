/*
 * Click handler for the membership terms entry. It shows a dialog in the membership colour with a
 * MembershipTermsLinkListener as the positive action, so the link opens only after the user
 * agrees.
 */
package app.box.ui;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public final class MembershipTermsClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public MembershipTermsClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        SettingsFragment settingsFragment = owner;

        UiUtils.confirm(settingsFragment.activity, "会员服务条款", "是否打开会员服务条款网页？", R.color.vip, new MembershipTermsLinkListener(settingsFragment));
    }

}
