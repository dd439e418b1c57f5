/* Stand-in for HMS JOS's JosApps: its AppUpdateClient always reports that no update is available. */
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new NoUpdate();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new NoUpdate();
    }

    private static final class NoUpdate implements AppUpdateClient {
        /**
         * Always reports no update, where HMS checks the store.
         */
        @Override
        public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
            Intent intent = new Intent();
            intent.putExtra("status", 3); // NO_UPGRADE_INFO; no "updatesdk_update_info" extra
            callBack.onUpdateInfo(intent);
        }

        /**
         * Empty here; HMS shows the update dialog.
         */
        @Override
        public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustBtnOne) {
        }
    }
}
