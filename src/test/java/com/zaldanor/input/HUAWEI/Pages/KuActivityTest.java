/*
 * Drives KuActivity, the screen for one phrase library, under Robolectric. One test reaches it
 * from HomeActivity's first tab; the others build it straight from an Intent that carries the "ku"
 * extra. Robolectric records started activities instead of launching them, so each test takes the
 * recorded intent, builds the next activity from it, and feeds results back with receiveResult.
 * After each change the tests check three things: the activity's views, data.store, and the box
 * and ming stores that link phrases to libraries. Deletes go through a confirmation dialog, and
 * the main looper is idled before checking them.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;
import app.box.ui.KuFragment;
import app.data.DataManager;
import app.data.model.WordEntry;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KuActivityTest {
    private DataManager data;

    @Before
    public void setUp() {
        // Each test starts from the state TestSupport.firstStart() leaves, and the counts below
        // rely on it: 20 phrases in 称职捧哏 and 44 in the 糊弄盲盒 box.
        data = new DataManager(TestSupport.firstStart());
    }

    /**
     * Scrolling alone binds no row until a layout pass, so the list is measured and laid out at
     * 10000 by 10000 pixels. That is large enough to bind many rows at once; without it
     * findViewHolderForAdapterPosition gives null and the call throws.
     */
    private View row(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY);
        list.scrollToPosition(position);
        list.measure(size, size);
        list.layout(0, 0, 10000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openingALibraryFromTheKuTabListsItsPhrases() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View first = row(((KuFragment) home.getSupportFragmentManager().getFragments().get(0)).recyclerView, 0);
        assertEquals("称职捧哏", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        // let the tab's counting threads post their counts
        TextView count = first.findViewById(R.id.item_sub);
        TestSupport.text(count, "20个短语");
        first.findViewById(R.id.item_root).performClick();
        // Robolectric records this start instead of running it, so KuActivity is built below from
        // the recorded intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(KuActivity.class.getName(), intent.getComponent().getClassName());

        KuActivity activity = Robolectric.buildActivity(KuActivity.class, intent).setup().get();
        assertEquals("称职捧哏", activity.titleView.getText().toString());
        assertEquals("含20个短语", activity.subView.getText().toString());
        assertEquals(20, activity.wordList.getAdapter().getItemCount());
        TextView timed = row(activity.wordList, 5).findViewById(R.id.item_title);
        // trim() drops whitespace around the rendered phrase, so only its inner text is pinned.
        assertEquals("我去 [2秒] 还能这样", timed.getText().toString().trim());

        // back ends in finishAfterTransition() on Android; Robolectric's onBackPressed skips the overridden finish()
        activity.finishAfterTransition();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void addEditAndDeleteUpdateStoreListAndResult() {
        // Linking 称职捧哏 into 贺词明盒 makes a phrase added to the library show up in that ming too. The
        // ming holds 39 phrases at this point, so the new one lands at index 39.
        data.mingStore.addCategoryToBox("贺词明盒", "称职捧哏");
        Intent intent = new Intent().putExtra("ku", "称职捧哏").putExtra("position", 3);
        KuActivity activity = Robolectric.buildActivity(KuActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // The done button opens EditWordActivity with request code 20 and position -1, which marks
        // an add rather than an edit.
        activity.doneButton.performClick();
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(EditWordActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(20, add.requestCode);
        assertEquals(-1, add.intent.getIntExtra("position", 0));
        // Returning code 5 with the text and position -1 appends the phrase, newlines kept as they
        // are, as item 20 of 21. The same phrase also goes into the 糊弄盲盒 box (44 to 45) and the
        // ming.
        shadow.receiveResult(add.intent, 5, new Intent().putExtra("word", "新的\nTIME3\n短语").putExtra("position", -1));
        assertEquals("含21个短语", activity.subView.getText().toString());
        assertEquals("短语添加成功", ShadowToast.getTextOfLatestToast());
        WordEntry added = data.store.getWordsByKu("称职捧哏").get(20);
        assertEquals("新的\nTIME3\n短语", added.word);
        assertEquals(45, data.boxStore.getWordsForBox("糊弄盲盒").size());
        assertEquals(added.id, data.mingStore.getWordsForMing("贺词明盒").get(39).id);

        // Tapping a row opens the same editor for an edit: request code 21, the row's phrase and
        // its position 1. The result rewrites store item 1 and the row in place.
        row(activity.wordList, 1).findViewById(R.id.item_root).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(21, edit.requestCode);
        assertEquals("这叫啥事啊", edit.intent.getStringExtra("word"));
        assertEquals(1, edit.intent.getIntExtra("position", -1));
        shadow.receiveResult(edit.intent, 5, new Intent().putExtra("word", "改过了").putExtra("position", 1));
        assertEquals("改过了", data.store.getWordsByKu("称职捧哏").get(1).word);
        assertEquals("改过了", ((TextView) row(activity.wordList, 1).findViewById(R.id.item_title)).getText().toString());

        // Row 20 is the phrase just added. After the positive button and an idle looper, every
        // count drops back: 20 phrases, 44 in the box, 39 in the ming, and its id is gone from the
        // store.
        row(activity.wordList, 20).findViewById(R.id.item_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("含20个短语", activity.subView.getText().toString());
        assertFalse(data.store.hasWord(added.id));
        assertEquals(44, data.boxStore.getWordsForBox("糊弄盲盒").size());
        assertEquals(39, data.mingStore.getWordsForMing("贺词明盒").size());

        // Deleting row 0 moves the edited phrase from index 1 to 0 and leaves 19.
        row(activity.wordList, 0).findViewById(R.id.item_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("含19个短语", activity.subView.getText().toString());
        assertEquals("改过了", activity.words.get(0).word);
        assertEquals(19, data.store.getWordsByKu("称职捧哏").size());

        activity.finishAfterTransition();
        assertTrue(activity.isFinishing());
        // After changes the result code is 6, carrying new_size 19 and the position 3 from the
        // launch intent.
        assertEquals(6, shadow.getResultCode());
        assertEquals(19, shadow.getResultIntent().getIntExtra("new_size", 0));
        assertEquals(3, shadow.getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void aPhraseAddedTwiceKeepsARowAndBoxLinkOfItsOwn() {
        // Adding the text of phrase 0 again must create a second entry with its own id. The store
        // then holds the text twice, and the box links each id once.
        KuActivity activity = Robolectric.buildActivity(KuActivity.class, new Intent().putExtra("ku", "称职捧哏")).setup().get();
        WordEntry first = activity.words.get(0);
        activity.doneButton.performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(add.intent, 5, new Intent().putExtra("word", first.word).putExtra("position", -1));
        int second = activity.words.get(20).id;
        assertTrue(second != first.id);
        assertEquals(2, data.store.getWordsByKu("称职捧哏").stream().filter(w -> w.word.equals(first.word)).count());
        assertEquals(1, data.boxStore.getWordsForBox("糊弄盲盒").stream().filter(w -> w.id == first.id).count());
        assertEquals(1, data.boxStore.getWordsForBox("糊弄盲盒").stream().filter(w -> w.id == second).count());

        // Deleting the copy at row 20 removes only its id; the original keeps its store entry and
        // row 0. This shows deletes go by id, not by text.
        row(activity.wordList, 20).findViewById(R.id.item_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(data.store.hasWord(first.id));
        assertFalse(data.store.hasWord(second));
        assertEquals(first.id, activity.words.get(0).id);
    }

    @Test
    public void rowsActOnThePhraseTheyShowAfterDeletes() {
        KuActivity activity = Robolectric.buildActivity(KuActivity.class, new Intent().putExtra("ku", "称职捧哏")).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        List<WordEntry> before = data.store.getWordsByKu("称职捧哏");
        // two deletes in a row of the top row, then one of the last row
        for (int position : new int[] {0, 0, 17}) {
            row(activity.wordList, position).findViewById(R.id.item_del).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("含17个短语", activity.subView.getText().toString());
        List<WordEntry> stored = data.store.getWordsByKu("称职捧哏");
        assertEquals(17, stored.size());
        assertEquals(before.get(2).id, stored.get(0).id);
        assertEquals(before.get(18).id, stored.get(16).id);
        assertEquals(before.get(2).word, ((TextView) row(activity.wordList, 0).findViewById(R.id.item_title)).getText().toString());

        row(activity.wordList, 1).findViewById(R.id.item_root).performClick();
        Intent edit = shadow.getNextStartedActivityForResult().intent;
        // The result echoes back the position the activity wrote into the edit intent. The edit
        // reaches item 1 only if that position follows the row after the deletes, not the position
        // it was bound at.
        shadow.receiveResult(edit, 5, new Intent().putExtra("word", "改过了").putExtra("position", edit.getIntExtra("position", -1)));
        assertEquals("改过了", data.store.getWordsByKu("称职捧哏").get(1).word);
        assertEquals("改过了", ((TextView) row(activity.wordList, 1).findViewById(R.id.item_title)).getText().toString());
    }
}
