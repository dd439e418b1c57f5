/*
 * Click handler that opens another app's details page in one specific app-market app, and falls
 * back to the url_app_tj page with a plain VIEW intent if that start fails.
 */
package app.input.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.AppActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.Objects;

public final class AppMarketListener implements View.OnClickListener {

    public final AppActivity activity;

    @Override
    public final void onClick(View view) {
        AppActivity appActivity = this.activity;        Objects.requireNonNull(appActivity);
        // When the market app is absent, the package-limited intent makes startActivity throw; the
        // fallback start sits outside the try and is not caught.
        try{
            Uri marketUri = Uri.parse("market://details?id=com.zaldanor.riset.HUAWEI");
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            intent.setPackage("com.huawei.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appActivity.startActivity(intent);
        } catch (Exception e) {
            Uri pageUri = Uri.parse( appActivity.resources.getString(R.string.url_app_tj) );
            appActivity.startActivity(new Intent(Intent.ACTION_VIEW, pageUri));
        }
    }

    public AppMarketListener(AppActivity activity) {
        this.activity = activity;
    }
}
