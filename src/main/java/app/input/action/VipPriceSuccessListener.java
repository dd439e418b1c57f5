/*
 * Success path of the product price query. It sets the refreshing flag, which ends
 * VipRefreshRunnable's retry loop, and hides the secondary spinner. It then shows the first
 * product's price string and writes a discount percentage against a base of 24 into cutPriceView.
 * An empty product list ends with a toast and leaves both price views unchanged.
 */
package app.input.action;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;

import java.util.List;

public final class VipPriceSuccessListener implements OnSuccessListener {
    public final VipActivity activity;

    public VipPriceSuccessListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // com.huawei.hmf.tasks.OnSuccessListener
    public final void onSuccess(Object productInfoResultObj) {
        VipActivity vipActivity = this.activity;
        ProductInfoResult productInfoResult = (ProductInfoResult) productInfoResultObj;
        // The flag is set before the empty-list check, so even an empty answer stops further
        // loadProductInfo retries.
        vipActivity.refreshing = true;
        vipActivity.progressSecondary.setVisibility(View.INVISIBLE);

        List<ProductInfo> list = productInfoResult.getProductInfoList();
        if (list.size() == 0) {
            UiUtils.toast("没有获取到价格", vipActivity.context);
            return;
        }

        // Only the first product in the list is shown and priced.
        int index = 0;
        String price = list.get(index).getPrice();

        Log.e("价格", price);
        vipActivity.priceView.setText(price);

        // 去掉价格开头的货币符号
        String str = "^.";
        String replace = "";
        // The pattern removes exactly one leading character of any kind, so "¥12.00" becomes
        // "12.00". If any other non-numeric character remains, parseFloat throws
        // NumberFormatException.
        price = price.replaceAll(str, replace);

        float round = Float.parseFloat(price);
        float v = 24.0f - round;
        // Dividing by 0.24 gives the difference as a percentage of 24, because 0.24 is 24/100.
        float v2 = 0.24f;

        // 相对 24 的降价百分比
        float percent = v / v2;

        TextView cutPriceView = vipActivity.cutPriceView;
        StringBuilder builder = AppUtils.newBuilder(
                "-"
        );

        // (24 - 12) / 0.24 = 50, shown as "-50%"; rounded to the whole percentage, as the float
        // may land just under it (¥19.20 gives 19.99…).
        int y = Math.round(percent);
        String str2 = "%";
        AppUtils.appendToView(
                builder, y,
                str2,
                cutPriceView
        );
    }
}
