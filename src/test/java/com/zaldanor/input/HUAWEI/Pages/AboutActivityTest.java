/*
 * Robolectric tests for the About, Help and App pages, which open outside activities. Two helpers
 * do the common work: assertView checks an intent, and noMarketButWeb makes only a web address
 * resolvable. Each test clicks a view and inspects the next started intent. By default the market
 * intent is simply recorded; once resolution is checked, the pages fall back to the web URL.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * A null pkg asserts that the intent is not restricted to any package.
     */
    private static void assertView(Intent intent, String uri, String pkg) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(pkg, intent.getPackage());
    }

    // Only the web address resolves: starting the market intent throws, as on a phone without the market.
    private static void noMarketButWeb(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // market intent fails.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only a VIEW intent for this exact URL resolves, to a made-up browser entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    /**
     * Idling after the click runs anything the positive button posted, such as starting the market
     * or web intent.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutShowsVersionAndSunAsksThenOpensMarketOrWeb() {
        Application app = RuntimeEnvironment.getApplication();
        // The versionName is set before the activity is built, because About reads it while
        // setting up; its text is trimmed before comparing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5.1";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本: 2.5.1", about.versionText.getText().toString().trim());

        about.sunIcon.performClick();
        // The sun icon only asks first; nothing is started until the dialog is confirmed.
        assertNull(shadowOf(about).getNextStartedActivity());
        confirm();
        assertView(shadowOf(about).getNextStartedActivity(), "market://details?id=com.zaldanor.input.HUAWEI", "com.huawei.appmarket");

        // After this call the same click and confirm fall back to the web address, with no package
        // set.
        noMarketButWeb("https://example.org/input/");
        about.sunIcon.performClick();
        confirm();
        assertView(shadowOf(about).getNextStartedActivity(), "https://example.org/input/", null);
    }

    @Test
    public void helpButtonOpensInputMethodSettings() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.sysButton.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(help).getNextStartedActivity().getAction());
    }

    @Test
    public void appButtonOpensMarketOrWeb() {
        AppActivity page = Robolectric.buildActivity(AppActivity.class).setup().get();
        page.goButton.performClick();
        // Robolectric does not check activities by default here, so the market intent is recorded
        // as started.
        assertView(shadowOf(page).getNextStartedActivity(), "market://details?id=com.zaldanor.riset.HUAWEI", "com.huawei.appmarket");

        noMarketButWeb("https://example.org/apps/recommend.html");
        page.goButton.performClick();
        assertView(shadowOf(page).getNextStartedActivity(), "https://example.org/apps/recommend.html", null);
    }
}
