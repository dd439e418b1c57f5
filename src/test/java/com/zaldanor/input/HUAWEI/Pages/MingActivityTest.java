/*
 * Runs the box screen's pick-and-remove flow against MingActivity and MingDao for the 贺词明盒 ming,
 * opened at position 0 after TestSupport.firstStart(). Each picker is built from the intent
 * MingActivity records and changes the store on each tap. It hands its result back through
 * receiveResult, and the header and rows are then checked against the store.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static app.TestSupport.at;
import static app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.TestSupport;
import app.data.db.MingDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MingActivityTest {
    private MingActivity ming;
    private MingDao store;

    @Before
    public void setUp() {
        TestSupport.firstStart();
        Intent open = new Intent().putExtra("ming", "贺词明盒").putExtra("position", 0);
        ming = Robolectric.buildActivity(MingActivity.class, open).setup().get();
        store = ming.dataManager.mingStore;
    }

    @Test
    public void librariesAndPhrasesArePickedAndALibraryTakenOut() {
        ming.button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(ming).getNextStartedActivityForResult();
        assertEquals(41, started.requestCode);
        OptMingKuActivity optKu = Robolectric.buildActivity(OptMingKuActivity.class, started.intent).setup().get();
        assertEquals("已挑选1个词库", optKu.headSub.getText().toString());
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            OptMingKuActivity.KuHolder h = at(optKu.optRecycler, i);
            if (h.state == 1) marked.append(h.item.name);
        }
        assertEquals("新年贺词", marked.toString());
        OptMingKuActivity.KuHolder first = at(optKu.optRecycler, 1);
        assertEquals("11个短语", text(first.subView, "11个短语"));
        // Three taps move the count only from 1 to 2, so two libraries are added and one dropped.
        // That means one of rows 1, 2 and 7 is 新年贺词.
        first.rootView.performClick();
        ((OptMingKuActivity.KuHolder) at(optKu.optRecycler, 2)).rootView.performClick();
        ((OptMingKuActivity.KuHolder) at(optKu.optRecycler, 7)).rootView.performClick();
        assertEquals("已挑选2个词库", optKu.headSub.getText().toString());
        // The 31 phrases split between two libraries: 11 in row 0 and 20 in row 1. The later
        // delete (30 to 19) and the 19/20 row bear this out.
        assertEquals(31, store.getWordsForMing("贺词明盒").size());
        optKu.headButton.performClick();
        assertEquals(5, shadowOf(optKu).getResultCode());
        shadowOf(ming).receiveResult(started.intent, 5, shadowOf(optKu).getResultIntent());
        assertEquals("含2个词库 | 31个短语", ming.sub.getText().toString());

        ((MingActivity.MingWordHolder) at(ming.wordListView, 1)).root.performClick();
        started = shadowOf(ming).getNextStartedActivityForResult();
        assertEquals(40, started.requestCode);
        OptMingWordActivity optWord = Robolectric.buildActivity(OptMingWordActivity.class, started.intent).setup().get();
        assertEquals("已挑选库中20个短语", optWord.headSub.getText().toString());
        OptMingWordActivity.WordHolder phrase = at(optWord.optRecycler, 0);
        // Each tap goes straight to the store. Picking 19 of 20 moves the ming from 31 to 30, the
        // second tap restores it, and the third removes the phrase again.
        phrase.rootView.performClick();
        assertEquals("已挑选库中19个短语", optWord.headSub.getText().toString());
        assertEquals(30, store.getWordsForMing("贺词明盒").size());
        phrase.rootView.performClick();
        assertEquals(31, store.getWordsForMing("贺词明盒").size());
        phrase.rootView.performClick();
        assertEquals(30, store.getWordsForMing("贺词明盒").size());
        optWord.headButton.performClick();
        // The picker hands back position 1, the row it was opened from, and that row then shows
        // 19/20.
        assertEquals(1, shadowOf(optWord).getResultIntent().getIntExtra("position", -1));
        shadowOf(ming).receiveResult(started.intent, 5, shadowOf(optWord).getResultIntent());
        assertEquals("含2个词库 | 30个短语", ming.sub.getText().toString());
        assertEquals("选中了19/20个短语", text(((MingActivity.MingWordHolder) at(ming.wordListView, 1)).sub, "选中了19/20个短语"));

        ((MingActivity.MingWordHolder) at(ming.wordListView, 0)).delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("含1个词库 | 19个短语", ming.sub.getText().toString());
        assertEquals(1, store.getKuForMing("贺词明盒").size());
        // the row below moved up without a new bind: its phrases' result recounts the row it shows
        ((MingActivity.MingWordHolder) at(ming.wordListView, 0)).root.performClick();
        started = shadowOf(ming).getNextStartedActivityForResult();
        optWord = Robolectric.buildActivity(OptMingWordActivity.class, started.intent).setup().get();
        ((OptMingWordActivity.WordHolder) at(optWord.optRecycler, 0)).rootView.performClick();
        optWord.headButton.performClick();
        shadowOf(ming).receiveResult(started.intent, 5, shadowOf(optWord).getResultIntent());
        assertEquals("含1个词库 | 20个短语", ming.sub.getText().toString());
        assertEquals("选中了20/20个短语", text(((MingActivity.MingWordHolder) at(ming.wordListView, 0)).sub, "选中了20/20个短语"));
        // back to the launch count of libraries, so no count is reported
        ming.finish();
        assertEquals(0, shadowOf(ming).getResultCode());
    }
}
