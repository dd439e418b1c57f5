/*
 * Robolectric tests of the settings tab: tapping a panel flips its switch and writes an int flag
 * into the "input_settings" SharedPreferences, and a newly built HomeActivity reads the flags back
 * into the switches. One rule spans two panels: the blind-box and open-box switches may not both
 * be off, and a tap that would do so is refused with a toast. The remaining rows start activities
 * or the system input method settings, while the three link rows ask for confirmation in a dialog
 * before starting anything. setUp uses TestSupport.reset, so the default switch states are those
 * the assertions expect.
 */
package app.box.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.TestSupport;

import com.huawei.hms.iap.IapStandIn;
import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.Pages.AboutActivity;
import com.zaldanor.input.HUAWEI.Pages.AppActivity;
import com.zaldanor.input.HUAWEI.Pages.HelpActivity;
import com.zaldanor.input.HUAWEI.Pages.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private SharedPreferences prefs;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        // The file the fragment writes, read directly so stored values can be checked without the
        // UI.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("input_settings", Context.MODE_PRIVATE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private SettingsFragment openTab() {
        home.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        return home.fourthFragment;
    }

    private Intent next() {
        // Returns null when nothing was started, which the link test relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(View row, Class<?> page) {
        row.performClick();
        assertEquals(page.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tabShowsHeaderStoresSettingsAndShowsThemAgain() {
        SettingsFragment s = openTab();
        assertEquals("尚未成为会员", s.headSub.getText().toString());
        // Defaults: switches 1, 2 and 7 on; 4, 5 and 6 off.
        assertTrue(s.switch1.isChecked() && s.switch2.isChecked() && s.switch7.isChecked());
        assertFalse(s.switch4.isChecked() || s.switch5.isChecked() || s.switch6.isChecked());

        s.panel4.performClick();
        s.panel5.performClick();
        s.panel6.performClick();
        s.panel7.performClick();
        // The spinner listener only fires once the looper runs, hence the idle.
        s.sendSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Each getInt default is the opposite of the value expected, so a key that was never
        // written fails the check.
        assertEquals(1, prefs.getInt("hh", 0));
        assertEquals(1, prefs.getInt("qqp", 0));
        assertEquals(1, prefs.getInt("Left", 0));
        assertEquals(0, prefs.getInt("swl", 1));
        assertEquals(2, prefs.getInt("send", 0));

        // A fresh activity must rebuild the switches and spinner from the stored values alone.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        s = openTab();
        assertTrue(s.switch4.isChecked() && s.switch5.isChecked() && s.switch6.isChecked());
        assertFalse(s.switch7.isChecked());
        assertEquals(2, s.sendSpinner.getSelectedItemPosition());

        assertOpens(s.headButton, HelpActivity.class);
    }

    @Test
    public void memberSeesMemberHeader() {
        // A subscription that ends one day (86,400,000 ms) from now makes the header show the
        // member text.
        IapStandIn.recordSubscription("input_1y", System.currentTimeMillis() + 86_400_000L);
        assertEquals("您是会员 √", openTab().headSub.getText().toString());
    }

    @Test
    public void mangAndMingCannotBothBeOff() {
        SettingsFragment s = openTab();
        s.panel2.performClick();
        assertEquals(0, prefs.getInt("ming", 1));
        s.panel1.performClick();
        // With the open-box switch off, turning the blind-box one off is refused: the toast shows,
        // the switch stays on and the stored value stays 1.
        assertEquals("盲盒/明盒功能至少要开启一个", ShadowToast.getTextOfLatestToast());
        assertTrue(s.switch1.isChecked());
        assertEquals(1, prefs.getInt("mang", 1));

        s.panel2.performClick();
        s.panel1.performClick();
        assertEquals(1, prefs.getInt("ming", 0));
        assertEquals(0, prefs.getInt("mang", 1));
        // Clears the earlier toast with the same text, so the next check can only pass on a new
        // toast.
        ShadowToast.reset();
        s.panel2.performClick();
        assertEquals("盲盒/明盒功能至少要开启一个", ShadowToast.getTextOfLatestToast());
        assertTrue(s.switch2.isChecked());
        assertEquals(1, prefs.getInt("ming", 0));

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        s = openTab();
        // The refused state is never stored: a rebuilt tab shows blind box off and open box on.
        assertFalse(s.switch1.isChecked());
        assertTrue(s.switch2.isChecked());
    }

    @Test
    public void rowsOpenPagesSystemSettingsAndConfirmedLinks() {
        SettingsFragment s = openTab();
        assertOpens(s.panel8, VipActivity.class);
        assertOpens(s.panel9, AboutActivity.class);
        assertOpens(s.appPanel, AppActivity.class);
        s.systemPanel.performClick();
        // The system row starts the input method settings screen by action, not by class.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());

        View[] links = {s.userPanel, s.privacyPanel, s.membershipTermsPanel};
        String[] urls = {"https://example.org/input/user.html", "https://example.org/input/privacy.html",
                "https://example.org/input/vip-terms.html"};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            // A link row starts nothing at first; it only opens a confirmation dialog.
            assertNull(next());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // After confirming, an ACTION_VIEW intent carries the matching entry of urls.
            assertEquals(urls[i], intent.getDataString());
        }
    }
}
