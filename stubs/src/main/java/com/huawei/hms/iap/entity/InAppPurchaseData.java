/* Stand-in for HMS IAP's InAppPurchaseData: reads productId, subIsvalid and expirationDate from the JSON text. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;
    private final boolean subValid;
    private final long expirationDate;

    /**
     * Reads only three fields; the HMS class parses many more, such as purchaseToken.
     */
    public InAppPurchaseData(String iapData) throws JSONException {
        JSONObject json = new JSONObject(iapData);
        productId = json.optString("productId", null);
        subValid = json.optBoolean("subIsvalid", false);
        expirationDate = json.optLong("expirationDate", 0L);
    }

    public String getProductId() {
        return productId;
    }

    public boolean isSubValid() {
        return subValid;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
