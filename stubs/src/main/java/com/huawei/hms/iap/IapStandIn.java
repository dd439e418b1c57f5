/*
 * The HMS IAP stand-in's control for tests (no HMS class of this name): it sets what the
 * stand-in's IapClient answers. The app's own code never calls it; reset() restores the defaults
 * (env ready, empty catalogue, no failure, no subscription).
 */
package com.huawei.hms.iap;

import android.content.Intent;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.support.api.client.Status;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IapStandIn {
    private static Integer envFailureCode;
    private static boolean envFailureResolvable;
    static Exception productInfoFailure;
    static final List<ProductInfo> catalogue = new ArrayList<>();
    static final Map<String, Long> subscriptions = new LinkedHashMap<>();

    private IapStandIn() {
    }

    /* Makes isEnvReady fail with an IapApiException of this code, with or without a resolution. */
    public static void failEnvReady(int statusCode, boolean withResolution) {
        envFailureCode = statusCode;
        envFailureResolvable = withResolution;
    }

    /* Makes obtainProductInfo fail with this exception. */
    public static void failProductInfo(Exception e) {
        productInfoFailure = e;
    }

    public static void addProduct(String productId, int priceType, String price) {
        catalogue.add(new ProductInfo(productId, priceType, price));
    }

    /* Records a paid subscription, valid while expirationMillis lies in the future. */
    public static void recordSubscription(String productId, long expirationMillis) {
        subscriptions.put(productId, expirationMillis);
    }

    public static void reset() {
        envFailureCode = null;
        envFailureResolvable = false;
        productInfoFailure = null;
        catalogue.clear();
        subscriptions.clear();
    }

    static Exception envReadyFailure() {
        if (envFailureCode == null) {
            return null;
        }
        Intent resolution = envFailureResolvable ? new Intent("com.huawei.hms.iap.action.RESOLUTION") : null;
        return new IapApiException(new Status(envFailureCode, "stand-in: env not ready", resolution));
    }
}
