/* Stand-in for HMS IAP's Iap: hands out an IapClient answering from IapStandIn's in-memory state. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Context;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Iap {
    /**
     * Both overloads ignore their argument and return a new client over IapStandIn's shared static
     * state, whereas HMS binds the client to the given activity or context.
     */
    public static IapClient getIapClient(Activity activity) {
        return new Client();
    }

    public static IapClient getIapClient(Context context) {
        return new Client();
    }

    private static final class Client implements IapClient {
        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            Exception failure = IapStandIn.envReadyFailure();
            return failure != null ? new Done<>(null, failure) : new Done<>(new IsEnvReadyResult(), null);
        }

        @Override
        public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
            if (IapStandIn.productInfoFailure != null) {
                return new Done<>(null, IapStandIn.productInfoFailure);
            }
            List<ProductInfo> found = new ArrayList<>();
            for (ProductInfo p : IapStandIn.catalogue) {
                if (req.getProductIds() != null && req.getProductIds().contains(p.getProductId())
                        && p.getPriceType() == req.getPriceType()) {
                    found.add(p);
                }
            }
            return new Done<>(new ProductInfoResult(found), null);
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            Status unpaid = new Status(0, "stand-in: nothing can be bought here");
            return new Done<>(new PurchaseIntentResult(unpaid), null);
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            List<String> owned = new ArrayList<>();
            if (req.getPriceType() == IapClient.PriceType.IN_APP_SUBSCRIPTION) {
                long now = System.currentTimeMillis();
                for (Map.Entry<String, Long> sub : IapStandIn.subscriptions.entrySet()) {
                    owned.add("{\"productId\":" + org.json.JSONObject.quote(sub.getKey())
                            + ",\"subIsvalid\":" + (sub.getValue() > now)
                            + ",\"expirationDate\":" + sub.getValue() + "}");
                }
            }
            return new Done<>(new OwnedPurchasesResult(owned), null);
        }
    }

    /* A task that is already complete: a result, or else an exception. */
    private static final class Done<T> extends Task<T> {
        private final T result;
        private final Exception exception;

        Done(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
            if (exception == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
