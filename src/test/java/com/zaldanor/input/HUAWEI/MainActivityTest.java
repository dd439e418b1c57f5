package com.zaldanor.input.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import app.data.DataManager;
import app.data.WordDatabase;

import com.huawei.hms.iap.IapStandIn;
import com.zaldanor.input.HUAWEI.Home.HomeActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        WordDatabase.instance = null;
        IapStandIn.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("input_settings", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartSeedsDataAndAgreeingLeadsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DataManager data = new DataManager(activity);
        assertEquals(11, data.helper.getAllKu().size());
        assertEquals(179, data.wordDb.queryWords(null).size());
        assertEquals(31, data.queryStore.getWordsForBox("弃聊盲盒").size());
        assertEquals(44, data.queryStore.getWordsForBox("糊弄盲盒").size());
        assertEquals(19, data.updateStore.getWordsForMing("贺词明盒").size());
        assertEquals(34, data.updateStore.getWordsForMing("真心话明盒").size());
        assertEquals(17, data.updateStore.getWordsForMing("大文豪明盒").size());
        assertEquals(1, prefs.getInt("init", 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.dialog_tv);
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs.getInt("init", 0));
        assertEquals("欢迎……", activity.statusText.getText().toString());

        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(4, prefs.getInt("init", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
