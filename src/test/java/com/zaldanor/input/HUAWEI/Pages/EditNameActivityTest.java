/*
 * Robolectric tests for EditNameActivity, the rename page. It checks the typed name, shows a
 * membership notice to non-members, and for members finishes with result code 5, the new name and
 * the position it was given. Each launch passes title, show_text and position extras. IapStandIn
 * is reset before each test and given a subscription only where a member is needed.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.iap.IapStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {
    @Before
    public void setUp() {
        // The first test needs no subscription recorded, so the IapStandIn state is reset before
        // each launch.
        IapStandIn.reset();
    }

    private EditNameActivity launch() {
        // Position 3 goes in here and must come back unchanged in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class)
                .putExtra("title", "词库重命名").putExtra("show_text", "将[a]重命名为：").putExtra("position", 3);
        return Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
    }

    @Test
    public void rejectsEmptyAndSpecialCharactersAndGatesNonMembers() {
        EditNameActivity activity = launch();
        assertEquals("将[a]重命名为：", activity.showTextView.getText().toString());
        activity.doneButton.performClick();
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());

        // Each of the eight characters follows one valid character. The toast is reset so a stale
        // one cannot pass, and the selection must end at 2, the end of the text.
        for (String bad : new String[] {"'", "\"", "|", "&", "_", "%", "(", ")"}) {
            ShadowToast.reset();
            activity.editView.setText("名" + bad);
            activity.doneButton.performClick();
            assertEquals(bad, "输入不得包含特殊符号", ShadowToast.getTextOfLatestToast());
            assertEquals(2, activity.editView.getSelectionStart());
        }

        activity.editView.setText("新名");
        activity.doneButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("编辑词库是会员功能。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // A result code of 0 means nothing was set yet; the notice only leads to VipActivity
        // through its positive button.
        assertEquals(0, shadowOf(activity).getResultCode());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberGetsResult5WithNameAndPosition() {
        // The subscription expires 86,400,000 ms (one day) from now, so it is active during the
        // test.
        IapStandIn.recordSubscription("input_1y", System.currentTimeMillis() + 86_400_000L);
        EditNameActivity activity = launch();
        activity.editView.setText("新名");
        // The IME done action saves just as the done button does.
        activity.editView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("新名", result.getStringExtra("new_name"));
        assertEquals(3, result.getIntExtra("position", -1));
    }
}
