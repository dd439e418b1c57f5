/*
 * Confirm action that reads the privacy-policy URL from a string resource and starts an
 * ACTION_VIEW intent for it from the settings fragment.
 */
package app.box.ui;

import android.content.Intent;
import android.net.Uri;

import app.membership.ConfirmAction;

import com.zaldanor.input.HUAWEI.R;

public final class PrivacyLinkListener implements ConfirmAction {
    public final SettingsFragment owner;
    public PrivacyLinkListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void open(){
        SettingsFragment f=owner;
        String url=f.resources.getString(R.string.url_ysq);
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        f.startActivity(intent);
    }
}
