/*
 * Receives the result of the membership check and updates VipActivity. It sets the purchasing
 * flag, which ends VipPollRunnable's repeat loop. It then writes either an expiry line or a
 * not-member line into the status text and hides the main progress indicator.
 */
package app.input.action;

import android.view.View;
import android.widget.TextView;

import app.membership.PurchaseManager;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class VipMembershipCallback implements PurchaseManager.ResultCallback {
    public final VipActivity activity;

    public VipMembershipCallback(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // app.membership.PurchaseManager.ResultCallback
    public final void onResult(boolean isVip) {
        VipActivity vipActivity = this.activity;

        vipActivity.purchasing = true;
        if (isVip) {
            TextView textView = vipActivity.statusText;
            StringBuilder builder = new StringBuilder()
                    .append("您已经是会员-有效期至");
            // The end time is in milliseconds from the membership clock; SimpleDateFormat turns it
            // into a local date in the device's default time zone.
            long endTime = vipActivity.membershipManager
                    .manager.clock.getEndTime();
            // 将到期时间（毫秒）换算为本地日期 yyyyMMdd 形式的数字
            long date = Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(endTime)));
            // Integer division splits the eight digits into year, month and day. Because they
            // print as numbers, leading zeros drop, so month 03 shows as 3.
            builder.append(
                    date / 10000 + "年" +
                    date / 100 % 100 + "月" +
                    date % 100 + "日"
            );
            textView.setText(builder.toString());
        } else {
            vipActivity.statusText.setText("您目前不是会员");
        }

        vipActivity.progressPrimary.setVisibility(View.GONE);
    }
}
