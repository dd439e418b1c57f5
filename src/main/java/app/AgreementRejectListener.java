/*
 * When used as a dialog click handler, shows a toast saying the app cannot be used without
 * accepting the agreement, then finishes the activity it was built with.
 */
package app;

import android.content.DialogInterface;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.MainActivity;

public final class AgreementRejectListener implements DialogInterface.OnClickListener
{
   public final MainActivity activity;
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
        UiUtils.toast("不同意以上协议，您将无法使用此APP", activity.context);
        activity.finish();
   }
   public AgreementRejectListener(MainActivity activity)
   {
	this.activity = activity;
   }
}
