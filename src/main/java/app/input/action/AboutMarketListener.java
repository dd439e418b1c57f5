/*
 * Confirm action that opens this app's details page in one specific app-market app and, if
 * starting that fails, opens the url_app_home page with a plain VIEW intent.
 */
package app.input.action;

import android.content.Intent;
import android.net.Uri;

import app.membership.ConfirmAction;

import com.zaldanor.input.HUAWEI.Pages.AboutActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.Objects;

public final class AboutMarketListener implements ConfirmAction {

    public final AboutActivity activity;

    @Override
    public final void open() {
        AboutActivity aboutActivity = this.activity;        Objects.requireNonNull(aboutActivity);
        // setPackage limits the intent to that market app, so startActivity throws when that app
        // is absent and the catch falls back; a failure of the fallback start is not caught.
        try{
            Uri marketUri = Uri.parse("market://details?id=com.zaldanor.input.HUAWEI");
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            intent.setPackage("com.huawei.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aboutActivity.startActivity(intent);
        } catch (Exception e) {
            Uri homeUri = Uri.parse( aboutActivity.resources.getString(R.string.url_app_home) );
            aboutActivity.startActivity(new Intent(Intent.ACTION_VIEW, homeUri));
        }
    }

    public AboutMarketListener(AboutActivity activity) {
        this.activity = activity;
    }
}
