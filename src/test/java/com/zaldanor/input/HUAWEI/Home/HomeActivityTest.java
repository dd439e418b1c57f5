/*
 * Robolectric tests of HomeActivity's start-up dialog and its four bottom tabs. When the input
 * method is not enabled, launch shows one dialog whose positive button opens the system input
 * method settings; once the service is listed as enabled, no dialog appears. Tab panels switch
 * which fragment is shown, mark the selected tab with its indicator and the aim colour, and reuse
 * the first fragment instead of building a new one.
 */
package com.zaldanor.input.HUAWEI.Home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.TestSupport;
import app.box.ui.KuFragment;

import com.zaldanor.input.HUAWEI.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() {
        TestSupport.firstStart();
        // Clears dialogs left by earlier tests so the counts and latest dialog only reflect this
        // launch.
        ShadowDialog.reset();
    }

    private HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idles so dialogs posted during start-up are shown before the test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void imeNotEnabledDialogOpensInputSettingsAndNoUpdateShowsNothing() {
        HomeActivity home = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no enabled input methods exactly one dialog is shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("在系统设置中启用", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        ShadowDialog.reset();
        // Listing this package's InputIMEService as an enabled input method makes a second launch
        // show no dialog at all.
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                "com.zaldanor.input.HUAWEI", "com.zaldanor.input.HUAWEI.Input.InputIMEService", "input", null)));
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwapFragmentsAndReuseThem() {
        HomeActivity home = launch();
        KuFragment ku = home.firstFragment;

        View[] pans = {home.tabOnePan, home.tabTwoPan, home.tabThreePan, home.tabFourPan};
        View[] lines = {home.tabOneIndicator, home.tabTwoIndicator, home.tabThreeIndicator, home.tabFourIndicator};
        TextView[] labels = {home.tabOneLabel, home.tabTwoLabel, home.tabThreeLabel, home.tabFourLabel};
        // The colour of the selected tab's label.
        int aim = home.getResources().getColor(R.color.aim, null);
        assertEquals("词库盲盒明盒设置", "" + labels[0].getText() + labels[1].getText() + labels[2].getText() + labels[3].getText());
        // Visits every tab out of order and ends on tab 0, so reuse of the first fragment is
        // checked last.
        for (int tab : new int[] {1, 3, 2, 0}) {
            pans[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Read again after each click, since a tab's fragment field stays null until that tab
            // is first shown.
            Fragment[] fragments = {home.firstFragment, home.secondFragment, home.thirdFragment, home.fourthFragment};
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab ? View.VISIBLE : View.GONE, lines[i].getVisibility());
                assertEquals(i == tab, labels[i].getCurrentTextColor() == aim);
                if (fragments[i] != null) {
                    // Only the selected tab's fragment is added, attached and has a view.
                    assertEquals(i == tab, fragments[i].isAdded() && !fragments[i].isDetached() && fragments[i].getView() != null);
                }
            }
            // The shown fragment's view sits in the home_fragment container.
            assertSame(fragments[tab].getView().getParent(), home.findViewById(R.id.home_fragment));
        }
        assertSame(ku, home.firstFragment);
        // The manager lists only ku: the other tab fragments are no longer added once tab 0 is
        // shown again.
        assertEquals(Collections.singletonList(ku), home.getSupportFragmentManager().getFragments());
    }
}
