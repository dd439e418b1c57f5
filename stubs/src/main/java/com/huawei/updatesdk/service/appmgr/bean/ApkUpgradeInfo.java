/* Stand-in for HMS update SDK's ApkUpgradeInfo: an available upgrade (the stand-in never makes one). */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
