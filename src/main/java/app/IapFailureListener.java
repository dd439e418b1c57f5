/*
 * Handles a failed Huawei IAP check for MainActivity. An IapApiException is routed by its status
 * code, and any other exception shows a generic error toast and finishes the activity.
 */
package app;

import android.app.Activity;
import android.content.IntentSender;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.MainActivity;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hmf.tasks.OnFailureListener;

public final class IapFailureListener implements OnFailureListener
{
   public final MainActivity activity;
   @Override
   public final void onFailure(Exception e)
   {
        if (e instanceof IapApiException)
        {
            Status status = ((IapApiException)e).getStatus();
            if (status.getStatusCode() == 60050)
            {
                // For 60050 with a resolution, the resolution screen is started from the activity
                // and its result comes back under request code 789. Without a resolution nothing
                // happens. activity.context must be an Activity, or the cast throws
                // ClassCastException.
                if (status.hasResolution())
                {
                    try
                    {
                        status.startResolutionForResult((Activity)activity.context, 789);
                    }
                    catch (IntentSender.SendIntentException ex)
                    {
                        // If the resolution intent cannot be sent, the user is told and the
                        // activity ends.
                        UiUtils.toast("您的手机没有登录华为账号", activity.context);
                        activity.finish();
                    }
                }
            }
            else if (status.getStatusCode() == 60054)
            {
                UiUtils.toastLong("当前华为帐号所在的服务地，不在华为IAP支持结算的国家/地区中", activity.context);
                activity.finish();
            }
        }
        else
        {
            UiUtils.toast("检查华为服务时发生未知异常", activity.context);
            activity.finish();
        }
   }
   public IapFailureListener(MainActivity activity)
   {
	this.activity = activity;
   }
}
