/*
 * When run, records stage 4 in the activity's prefs before opening the home screen.
 */
package app;

import com.zaldanor.input.HUAWEI.MainActivity;

public final class StartupTask implements Runnable
{
   public final MainActivity activity;
   @Override
   public final void run()
   {
		activity.prefs.setStage(4);
        activity.openHome();
   }
   public StartupTask(MainActivity activity)
   {
	this.activity = activity;
   }
}
