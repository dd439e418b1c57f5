/*
 * Click handler for the user agreement dialog. It records progress in the shared preferences that
 * the activity holds, then goes back into the activity's start-up flow, which reads the new stage.
 */
package app;

import android.content.DialogInterface;

import com.zaldanor.input.HUAWEI.MainActivity;

public final class AgreementAcceptListener implements DialogInterface.OnClickListener
{
   public final MainActivity activity;
   @Override
   public final void onClick(DialogInterface dialog, int which)
   {
		// Any button saves stage 2, then the service check runs again. The button id is ignored.
		activity.prefs.setStage(2);
        activity.checkHuaweiService();
   }
   public AgreementAcceptListener(MainActivity activity)
   {
	this.activity = activity;
   }
}
