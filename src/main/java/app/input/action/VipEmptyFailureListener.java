package app.input.action;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * Stateless, so one shared INSTANCE serves every buy click; no view is changed on failure.
 */
public final class VipEmptyFailureListener implements OnFailureListener {
    public static final VipEmptyFailureListener INSTANCE = new VipEmptyFailureListener();

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        int i = VipActivity.NO_VALUE;

        // 购买失败时只读取状态，不做提示
        if (exception instanceof IapApiException) {
            IapApiException exception0 = (IapApiException) exception;
            Status status = exception0.getStatus();
            int code = exception0.getStatusCode();
        }
    }
}
