/*
 * Asks Huawei IAP for owned subscriptions and keeps the result in member and clock.
 * queryMembership returns at once, and its listeners later set member and call the optional
 * callback. The constructor starts one query with no callback, so isMember reports false until a
 * query succeeds with a valid subscription.
 */
package app.membership;

import android.content.Context;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;

import org.json.JSONException;

/**
 * 会员：向华为 IAP 查询已购买的 input_1y 订阅，结果记在 member 与 clock 中
 */
public class PurchaseManager {
    public interface ResultCallback {
        void onResult(boolean isMember);
    }

    /** 订阅的到期时间（毫秒） */
    public static class Clock {
        public long endTime;

        public long getEndTime() {
            return endTime;
        }
    }

    public final Context context;
    public final Clock clock = new Clock();
    /**
     * Written only by the IAP listeners and read through isMember. It is also false after a failed
     * query.
     */
    public boolean member;

    public PurchaseManager(Context context) {
        this.context = context;
        queryMembership(null);
    }

    public boolean isMember() {
        return member;
    }

    public void queryMembership(ResultCallback callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        Iap.getIapClient(context).obtainOwnedPurchases(req).addOnSuccessListener(result -> {
            boolean found = false;
            for (String json : result.getInAppPurchaseDataList()) {
                // An entry that fails to parse is skipped without changing found. Only input_1y
                // entries with a valid subscription count, and with several of them endTime ends
                // as the last one's expiration date.
                try {
                    InAppPurchaseData data = new InAppPurchaseData(json);
                    if ("input_1y".equals(data.getProductId()) && data.isSubValid()) {
                        found = true;
                        clock.endTime = data.getExpirationDate();
                    }
                } catch (JSONException ignored) {
                }
            }
            // This replaces member rather than ORing into it, so a query that finds nothing turns
            // an earlier true back to false. clock.endTime then keeps its old value.
            member = found;
            if (callback != null) callback.onResult(member);
        }).addOnFailureListener(e -> {
            member = false;
            if (callback != null) callback.onResult(false);
        });
    }
}
