/*
 * Robolectric tests that walk MainActivity through its startup steps, which it stores as the
 * "init" integer in the "input_settings" preferences. Step 1 means data is seeded and the
 * agreement dialog is waiting. Step 3 means the service check passed and the welcome text is
 * shown. Step 4 is stored 2000 ms later, when HomeActivity starts. Each test builds fresh
 * activities over the same preferences and data stores, clicks dialog buttons, advances the main
 * looper and checks the stored step, status text, toasts and started intents. IapStandIn makes the
 * environment check fail with a chosen code.
 */
package com.zaldanor.input.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.IapFailureListener;
import app.TestSupport;
import app.data.DataManager;

import com.huawei.hms.iap.IapStandIn;
import com.zaldanor.input.HUAWEI.Home.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read directly rather than through the activity, so tests can both assert the stored step and
     * preset it before a launch.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Runs before the preferences lookup, so each test starts from the state TestSupport.reset
        // leaves. The first-start test relies on no step being stored yet.
        TestSupport.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("input_settings", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartSeedsDataAndAgreeingLeadsHome() {
        // setup() runs create, start and resume, so seeding and the agreement dialog have already
        // happened when get() returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataManager data = new DataManager(activity);
        // A new DataManager over the same storage shows that the first start seeded 11 ku, 179
        // words and the per-box word counts.
        assertEquals(11, data.kuStore.getAllKu().size());
        assertEquals(179, data.wordDb.queryWords(null).size());
        assertEquals(31, data.boxStore.getWordsForBox("弃聊盲盒").size());
        assertEquals(44, data.boxStore.getWordsForBox("糊弄盲盒").size());
        assertEquals(19, data.mingStore.getWordsForMing("贺词明盒").size());
        assertEquals(34, data.mingStore.getWordsForMing("真心话明盒").size());
        assertEquals(17, data.mingStore.getWordsForMing("大文豪明盒").size());
        assertEquals(1, prefs.getInt("init", 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.dialog_tv);
        // The agreement text must carry exactly two URLSpan links.
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, which moves the step from 1 to 3 and sets the
        // welcome text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs.getInt("init", 0));
        assertEquals("欢迎……", activity.statusText.getText().toString());

        // Advancing the clock 2000 ms fires the delayed move home: the step becomes 4 and a
        // HomeActivity intent is recorded.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(4, prefs.getInt("init", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Finishing is only checked after a further 200 ms, so the test does not depend on
        // finish() running in the same tick as the start.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call builds a new activity over the shared preferences, so a later launch sees the step
     * stored by an earlier one.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void disagreeingShowsToastAndFinishes() {
        MainActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不同意以上协议，您将无法使用此APP", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Declining leaves the step at 1, so the next start shows the agreement again, and no
        // activity is started.
        assertEquals(1, prefs.getInt("init", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartsResumeFromStoredStepWithoutSeedingAgain() {
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Step 1 is still stored, so this launch shows the agreement text and a second dialog, but
        // it does not seed again.
        MainActivity agreement = launch();
        assertEquals("用户协议……", agreement.statusText.getText().toString());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Step 2 sends the launch straight to the service check, which passes and stores 3.
        prefs.edit().putInt("init", 2).commit();
        MainActivity check = launch();
        assertEquals("欢迎……", check.statusText.getText().toString());
        assertEquals(3, prefs.getInt("init", 0));

        // At step 3 the welcome text shows, but HomeActivity waits for the 2000 ms delay.
        MainActivity welcome = launch();
        assertEquals("欢迎……", welcome.statusText.getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(4, prefs.getInt("init", 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // At step 4 the launch goes straight home without another dialog, so the shown-dialog
        // count stays at 2.
        MainActivity home = launch();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // The counts are unchanged after five launches, so seeding ran only once; a second seeding
        // would raise the 179.
        DataManager data = new DataManager(home);
        assertEquals(11, data.kuStore.getAllKu().size());
        assertEquals(179, data.wordDb.queryWords(null).size());
        assertEquals(31, data.boxStore.getWordsForBox("弃聊盲盒").size());
        assertEquals(17, data.mingStore.getWordsForMing("大文豪明盒").size());
    }

    @Test
    public void environmentCheckFailures() {
        prefs.edit().putInt("init", 2).commit();
        // The check fails with 60050 and a resolution is offered, so the activity starts it for a
        // result with request code 789.
        IapStandIn.failEnvReady(60050, true);
        MainActivity resolving = launch();
        ShadowActivity.IntentForResult request = shadowOf(resolving).getNextStartedActivityForResult();
        assertEquals(789, request.requestCode);
        // A cancelled result leaves the page on the check text. Only RESULT_OK moves it on to
        // welcome and step 3 without finishing.
        shadowOf(resolving).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("检查华为服务……", resolving.statusText.getText().toString());
        shadowOf(resolving).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals("欢迎……", resolving.statusText.getText().toString());
        assertEquals(3, prefs.getInt("init", 0));
        assertFalse(resolving.isFinishing());

        prefs.edit().putInt("init", 2).commit();
        // Code 60054 without a resolution ends in the long region toast and finishing.
        IapStandIn.failEnvReady(60054, false);
        MainActivity region = launch();
        assertEquals("当前华为帐号所在的服务地，不在华为IAP支持结算的国家/地区中", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(region.isFinishing());

        // 60050 without a resolution leaves the page waiting on the check
        IapStandIn.failEnvReady(60050, false);
        MainActivity other = launch();
        assertNull(shadowOf(other).getNextStartedActivityForResult());
        assertFalse(other.isFinishing());
        // the stand-in fails only with IAP exceptions; a plain one goes to the app's listener
        new IapFailureListener(other).onFailure(new IllegalStateException("no service"));
        // An exception that is not from IAP gives the unknown-error toast and finishes, while the
        // step stays 2 so the next start checks again.
        assertEquals("检查华为服务时发生未知异常", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
        assertEquals(2, prefs.getInt("init", 0));
    }
}
