/* Stand-in for HMS IAP's IsEnvReadyResult: the result of a successful isEnvReady. */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    public int getReturnCode() {
        return 0;
    }
}
