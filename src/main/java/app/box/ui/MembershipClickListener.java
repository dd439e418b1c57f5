package app.box.ui;

import android.view.View;

import a.g.b.f;

import com.zaldanor.input.HUAWEI.R;

public final class MembershipClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public MembershipClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        SettingsFragment settingsFragment = owner;

        f.H(settingsFragment.activity, "会员服务条款", "是否打开会员服务条款网页？", R.color.vip, new UserAgreementListener(settingsFragment));
    }

}
