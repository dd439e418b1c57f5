package app.box.ui;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

/**
 * The agreement page opens only after confirmation; UserAgreementLinkListener is handed the fragment.
 */
public final class UserAgreementClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    /**
     * The fragment supplies the activity that hosts the dialog.
     */
    public UserAgreementClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){
        SettingsFragment f=owner;
        // Uses the same R.color.vip as the privacy-policy dialog. This click only shows the
        // dialog, and a fresh dialog and listener are built on every click.
        UiUtils.confirm(
                f.activity, "用户协议",
                "是否打开用户协议网页？", R.color.vip ,
                new UserAgreementLinkListener(f)
        );
    }
}
