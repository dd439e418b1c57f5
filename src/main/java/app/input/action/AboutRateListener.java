/*
 * Click handler that opens a confirmation dialog in the vip color and hands it an
 * AboutMarketListener to run as its action.
 */
package app.input.action;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.AboutActivity;
import com.zaldanor.input.HUAWEI.R;

public final class AboutRateListener implements View.OnClickListener {

    public final AboutActivity activity;

    @Override
    public final void onClick(View view) {
        UiUtils.confirm(this.activity.context, "回去看看", "是否打开应用市场？", R.color.vip , new AboutMarketListener(this.activity));
    }

    public AboutRateListener(AboutActivity activity) {  super();  this.activity = activity;  }

}
