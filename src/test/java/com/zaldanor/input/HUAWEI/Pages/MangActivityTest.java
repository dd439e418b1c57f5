/*
 * Walks MangActivity, the screen for one box of libraries, through three steps: picking libraries,
 * picking phrases of one library, and removing a library. After each step it checks the header and
 * rows against BoxDao. Each picker is built from the intent MangActivity recorded, and its result
 * intent is handed back with receiveResult. The pickers write to the store on every tap, before
 * their confirm button; confirming only returns the result that makes MangActivity recount.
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
import app.data.db.BoxDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MangActivityTest {

    @Test
    public void librariesAndPhrasesArePickedAndALibraryTakenOut() {
        TestSupport.firstStart();
        Intent intent = new Intent().putExtra("mang", "糊弄盲盒").putExtra("position", 1);
        MangActivity mang = Robolectric.buildActivity(MangActivity.class, intent).setup().get();
        BoxDao store = mang.dataManager.boxStore;

        // Request 41 opens the library picker. Three of its 11 libraries start marked, with 称职捧哏
        // at row 0.
        mang.button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(mang).getNextStartedActivityForResult();
        assertEquals(41, started.requestCode);
        OptMangKuActivity optKu = Robolectric.buildActivity(OptMangKuActivity.class, started.intent).setup().get();
        assertEquals("已挑选3个词库", optKu.sub.getText().toString());
        assertEquals(11, optKu.adapter.getItemCount());
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            OptMangKuActivity.OptMangKuHolder ku = at(optKu.ruleListView, i);
            if (ku.selectState == 1) marked.append(ku.word.name).append(' ');
        }
        assertEquals("称职捧哏 感同身受 起承转合 ", marked.toString());
        OptMangKuActivity.OptMangKuHolder first = at(optKu.ruleListView, 0);
        assertEquals("20个短语", text(first.sub, "20个短语"));
        // Row 0 was marked and rows 1 to 3 were not, so the four taps give 3 − 1 + 3 = 5
        // libraries. The box already holds 69 phrases before the confirm button is pressed.
        first.root.performClick();
        ((OptMangKuActivity.OptMangKuHolder) at(optKu.ruleListView, 1)).root.performClick();
        ((OptMangKuActivity.OptMangKuHolder) at(optKu.ruleListView, 2)).root.performClick();
        ((OptMangKuActivity.OptMangKuHolder) at(optKu.ruleListView, 3)).root.performClick();
        assertEquals("已挑选5个词库", optKu.sub.getText().toString());
        assertEquals(69, store.getWordsForBox("糊弄盲盒").size());
        optKu.button.performClick();
        assertEquals(5, shadowOf(optKu).getResultCode());
        shadowOf(mang).receiveResult(started.intent, 5, shadowOf(optKu).getResultIntent());
        assertEquals("含5个词库 | 69个短语", mang.sub.getText().toString());
        MangActivity.MangWordHolder last = at(mang.wordListView, 3);
        assertEquals("结束聊天", last.title.getText().toString());
        assertEquals("选中了20/20个短语", text(last.sub, "选中了20/20个短语"));

        // Request 40 opens the phrase picker for the row's library. Three taps on phrase 0 drop
        // it, restore it and drop it again, so 19 of 20 stay picked and the box ends at 68.
        last.root.performClick();
        started = shadowOf(mang).getNextStartedActivityForResult();
        assertEquals(40, started.requestCode);
        OptMangWordActivity optWord = Robolectric.buildActivity(OptMangWordActivity.class, started.intent).setup().get();
        assertEquals("已挑选库中20个短语", optWord.sub.getText().toString());
        OptMangWordActivity.OptMangWordHolder phrase = at(optWord.ruleListView, 0);
        phrase.root.performClick();
        assertEquals("已挑选库中19个短语", optWord.sub.getText().toString());
        assertEquals(68, store.getWordsForBox("糊弄盲盒").size());
        phrase.root.performClick();
        assertEquals(69, store.getWordsForBox("糊弄盲盒").size());
        phrase.root.performClick();
        optWord.button.performClick();
        // The picker hands back the row position 3 it was opened for, and that row then shows
        // 19/20.
        assertEquals(3, shadowOf(optWord).getResultIntent().getIntExtra("position", -1));
        shadowOf(mang).receiveResult(started.intent, 5, shadowOf(optWord).getResultIntent());
        assertEquals("含5个词库 | 68个短语", mang.sub.getText().toString());
        assertEquals("选中了19/20个短语", text(((MangActivity.MangWordHolder) at(mang.wordListView, 3)).sub, "选中了19/20个短语"));

        ((MangActivity.MangWordHolder) at(mang.wordListView, 0)).delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0's library held 13 of the 68 phrases, which leaves 55 over 4 libraries.
        assertEquals("含4个词库 | 55个短语", mang.sub.getText().toString());
        assertEquals(4, store.getKuForBox("糊弄盲盒").size());
        // finish() reports code 6 with the launch position 1 and the new library count 4. Under
        // Robolectric the views still respond afterwards, so the checks go on.
        mang.finish();
        assertEquals(6, shadowOf(mang).getResultCode());
        assertEquals(1, shadowOf(mang).getResultIntent().getIntExtra("position", -1));
        assertEquals(4, shadowOf(mang).getResultIntent().getIntExtra("new_size", -1));
        // the rows below moved up without a new bind: each acts on the library it shows
        ((MangActivity.MangWordHolder) at(mang.wordListView, 0)).delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This second delete is applied without a looper idle. The removed library held 11 phrases
        // (55 to 44), and 唯唯诺诺 moves up to row 0 in both the list and the store.
        assertEquals("唯唯诺诺", ((MangActivity.MangWordHolder) at(mang.wordListView, 0)).title.getText().toString());
        assertEquals("唯唯诺诺", store.getKuForBox("糊弄盲盒").get(0).name);
        assertEquals("含3个词库 | 44个短语", mang.sub.getText().toString());
        ((MangActivity.MangWordHolder) at(mang.wordListView, 1)).root.performClick();
        started = shadowOf(mang).getNextStartedActivityForResult();
        // 结束聊天 sat at row 3 before the two deletes above it, so its intent must carry its current
        // position 1.
        assertEquals("结束聊天", started.intent.getStringExtra("ku"));
        assertEquals(1, started.intent.getIntExtra("position", -1));
    }
}
