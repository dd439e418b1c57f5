/*
 * On success of the task it listens to, records stage 3 in the activity's prefs and then shows the
 * welcome screen; the result object is not used.
 */
package app;

import com.zaldanor.input.HUAWEI.MainActivity;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class EnvReadyListener implements OnSuccessListener
{
   public final MainActivity activity;
   @Override
   public final void onSuccess(Object result)
   {
       activity.prefs.setStage(3);
        activity.showWelcome();
   }

   public EnvReadyListener(MainActivity activity)
   {
	this.activity = activity;
   }
}
