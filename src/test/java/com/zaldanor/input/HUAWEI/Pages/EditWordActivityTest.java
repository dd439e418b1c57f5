/*
 * Robolectric tests for EditWordActivity, which edits a phrase as a column of rows in rollPan.
 * Text rows alternate with time rows that have five choice sections, and values mirrors the rows
 * as strings. In the incoming and saved word, rows are joined with "\n" and a time row is written
 * as "TIME" plus its label. open() builds the page from extras and idles the looper. edit() and
 * marked() read a row's text field or its marked time choice, so tests can compare the views with
 * values and with the result intent.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.TestSupport;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.IapStandIn;
import com.zaldanor.input.HUAWEI.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditWordActivityTest {
    /**
     * Section ids in row order; the tests expect their labels to be "1", "2", "3", "5" and "7".
     */
    private static final int[] SECS = {R.id.view_edit_word_sec_1, R.id.view_edit_word_sec_2,
            R.id.view_edit_word_sec_3, R.id.view_edit_word_sec_4, R.id.view_edit_word_sec_5};

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Position 5 must come back in the result. A null word gives one empty text row. The 250 ms
     * idle runs anything posted during setup before the test checks rows.
     */
    private EditWordActivity open(String word) {
        Intent intent = new Intent().putExtra("title", "编辑短语").putExtra("position", 5).putExtra("word", word);
        EditWordActivity activity = Robolectric.buildActivity(EditWordActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        return activity;
    }

    private EditText edit(EditWordActivity activity, int row) {
        return activity.rollPan.getChildAt(row).findViewById(R.id.view_edit_word_edit);
    }

    // the label of the one marked time choice in a time row, "" when none is marked
    private String marked(EditWordActivity activity, int row) {
        // The labels of all sections with the pan_edit background are joined, so two marks give a
        // two-character label that fails the comparisons. Every other section must have
        // pan_sec_click.
        String label = "";
        for (int id : SECS) {
            TextView sec = activity.rollPan.getChildAt(row).findViewById(id);
            int res = shadowOf(sec.getBackground()).getCreatedFromResId();
            if (res == R.drawable.pan_edit) label += sec.getText();
            else assertEquals(R.drawable.pan_sec_click, res);
        }
        return label;
    }

    @Test
    public void loadsPhraseIntoRowsAndEditsTimedSections() {
        // The five lines become five rows: text, TIME2, text, TIME5, text.
        EditWordActivity activity = open("我去\nTIME2\n还能这样\nTIME5\n服了");
        assertEquals(5, activity.rollPan.getChildCount());
        assertEquals("我去", edit(activity, 0).getText().toString());
        assertEquals("2", marked(activity, 1));
        assertEquals("还能这样", edit(activity, 2).getText().toString());
        assertEquals("5", marked(activity, 3));
        assertEquals("服了", edit(activity, 4).getText().toString());
        assertEquals(Arrays.asList("我去", "TIME2", "还能这样", "TIME5", "服了"), activity.values);

        // Add appends a time row marked 2 and an empty text row, taking 5 rows to 7. Each cut
        // removes two rows, so two cuts give 3.
        activity.addButton.performClick();
        assertEquals(7, activity.rollPan.getChildCount());
        assertEquals("2", marked(activity, 5));
        assertEquals("TIME2", activity.values.get(5));
        assertEquals("", activity.values.get(6));
        activity.cutButton.performClick();
        activity.cutButton.performClick();
        assertEquals(3, activity.rollPan.getChildCount());
        assertEquals(Arrays.asList("我去", "TIME2", "还能这样"), activity.values);

        String[] labels = {"1", "2", "3", "5", "7"};
        // Clicking each section marks only that one, and values becomes "TIME" plus its label.
        for (int i = 0; i < SECS.length; i++) {
            activity.rollPan.getChildAt(1).findViewById(SECS[i]).performClick();
            assertEquals(labels[i], marked(activity, 1));
            assertEquals("TIME" + labels[i], activity.values.get(1));
        }
    }

    @Test
    public void typingRefusesSpecialCharactersAndLineBreaksStartATimedRow() {
        EditWordActivity activity = open(null);
        EditText first = edit(activity, 0);
        first.getText().append("你好");
        // Each special character is removed as soon as it is appended, with a toast, leaving "你好".
        for (String symbol : new String[]{"'", "\"", "|", "&", "_", "%", "(", ")"}) {
            first.getText().append(symbol);
            assertEquals("输入不得包含特殊符号", ShadowToast.getTextOfLatestToast());
            assertEquals("你好", first.getText().toString());
        }
        assertEquals(Arrays.asList("你好"), activity.values);

        // A typed line break is not kept. It appends a TIME2 row and an empty text row, so there
        // are 3 rows.
        first.getText().append("\n");
        assertEquals("你好", first.getText().toString());
        assertEquals(Arrays.asList("你好", "TIME2", ""), activity.values);
        assertEquals(3, activity.rollPan.getChildCount());

        // only the typed text counts: a row already holding a line break takes a character
        EditWordActivity loaded = open("早上好\n各位\nTIME3\n吃了吗");
        // The row already holding "早上好\n各位" just grows, and no rows are added.
        edit(loaded, 0).getText().append("呀");
        assertEquals(Arrays.asList("早上好\n各位呀", "TIME3", "吃了吗"), loaded.values);
        assertEquals(3, loaded.rollPan.getChildCount());

        // With "hh" set to 1, the typed line break stays in the text as "一\n" and no rows are
        // added.
        RuntimeEnvironment.getApplication().getSharedPreferences("input_settings", Context.MODE_PRIVATE)
                .edit().putInt("hh", 1).commit();
        edit(activity, 2).getText().append("一").append("\n");
        assertEquals(Arrays.asList("你好", "TIME2", "一\n"), activity.values);
        assertEquals(3, activity.rollPan.getChildCount());
    }

    @Test
    public void saveRefusesEmptyRowsAndNonMembers() {
        EditWordActivity activity = open(null);
        // An empty single row gives "输入为空". After add, the empty last row gives a different toast.
        activity.doneButton.performClick();
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        edit(activity, 0).setText("我去");
        activity.addButton.performClick();
        activity.doneButton.performClick();
        assertEquals("最后一条短语还没有输入……", ShadowToast.getTextOfLatestToast());

        // With every row filled, a non-member gets the membership notice and the page stays open.
        edit(activity, 2).setText("还能这样");
        activity.doneButton.performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("编辑短语是会员功能。", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());

        // Back here finishes at once with result code 0, without the confirm dialog that the
        // member test sees.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void memberSavesJoinedRowsWithResult5AndConfirmsBack() {
        // The product is added and a subscription runs one day past now, so saving goes through as
        // a member.
        IapStandIn.addProduct("input_1y", IapClient.PriceType.IN_APP_SUBSCRIPTION, "¥12.00");
        IapStandIn.recordSubscription("input_1y", System.currentTimeMillis() + 86_400_000L);
        EditWordActivity activity = open("我去\nTIME2\n还能这样");
        // Choosing the fifth section changes TIME2 to TIME7, and the saved word joins the rows
        // with "\n".
        activity.rollPan.getChildAt(1).findViewById(R.id.view_edit_word_sec_5).performClick();
        activity.doneButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultCode());
        assertEquals("我去\nTIME7\n还能这样", shadowOf(activity).getResultIntent().getStringExtra("word"));
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("position", -1));

        // Back on a page with content asks first; the page finishes only after the positive button
        // and an idle.
        EditWordActivity back = open("我去");
        back.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(back.isFinishing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }
}
