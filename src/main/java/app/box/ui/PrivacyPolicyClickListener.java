/*
 * On click, shows a confirm dialog on the settings activity. Only its confirm action,
 * PrivacyLinkListener, opens the privacy-policy page, so a cancelled dialog opens nothing.
 */
package app.box.ui;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public PrivacyPolicyClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){
        SettingsFragment f=owner;
        UiUtils.confirm(
                f.activity, "隐私政策",
                "是否打开隐私政策网页？", R.color.vip,
                new PrivacyLinkListener(f)
        );
    }
}
