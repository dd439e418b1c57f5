/*
 * Drives InputIMEService under Robolectric with a real EditText as the target: the field's editor
 * action listener records each sent text with its uptime and clears the field, so sent and sentAt
 * hold every committed message and when it came. start creates the service, binds the field's
 * input connection and creates and starts the input view, in the order the system uses. Tests
 * cover blind mode (mode 1) and open mode (mode 3), phrases split into timed parts, the box
 * pickers and the settings read from "input_settings". Pauses are run by advancing the main looper
 * clock through idle, so timing checks use uptimeMillis.
 */
package com.zaldanor.input.HUAWEI.Input;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;
import app.data.DataManager;

import com.zaldanor.input.HUAWEI.MainActivity;
import com.zaldanor.input.HUAWEI.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputIMEServiceTest {
    private EditText field;
    private SharedPreferences prefs;
    private final List<String> sent = new ArrayList<>();
    private final List<Long> sentAt = new ArrayList<>();

    @Before
    public void setUp() {
        // firstStart seeds the data and returns an activity whose "input_settings" file the
        // service also reads.
        Activity host = TestSupport.firstStart();
        prefs = host.getSharedPreferences("input_settings", 0);
        field = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        field.setOnEditorActionListener((v, action, e) -> {
            // Actions other than send are recorded as "action N", so an unexpected action shows up
            // in the list instead of passing silently.
            sent.add(action == EditorInfo.IME_ACTION_SEND ? v.getText().toString() : "action " + action);
            sentAt.add(SystemClock.uptimeMillis());
            // Clearing the field keeps each recorded message to one part; without it a later part
            // would carry the text of the earlier ones.
            v.setText("");
            return true;
        });
    }

    private InputIMEService start() {
        // Only create runs here; the input binding and views are set up by hand below.
        InputIMEService ime = Robolectric.buildService(InputIMEService.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(
                new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        ime.onCreateInputView();
        // onCreateInputView must come before onStartInputView, which reads the settings and fills
        // the views it created.
        ime.onStartInputView(new EditorInfo(), false);
        return ime;
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due in that time, so scheduled
        // pauses elapse.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static View row(InputIMEService ime, RecyclerView list, int position) {
        // Measures at an exact width of 1080 with free height and lays out, so the RecyclerView
        // has holders; otherwise the lookup below returns null.
        ime.rootView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        ime.rootView.layout(0, 0, 1080, ime.rootView.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean marked(View row, int textId) {
        // A row counts as marked when its text has the input_button colour.
        return ((TextView) row.findViewById(textId)).getCurrentTextColor() == row.getContext().getColor(R.color.input_button);
    }

    private static String text(View row, int textId) {
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    private static void tap(InputIMEService ime, RecyclerView list, int position, int textId) {
        row(ime, list, position).findViewById(textId).performClick();
    }

    private static int icon(View row) {
        // The drawable resource the row's icon was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.holder_show_img)).getDrawable()).getCreatedFromResId();
    }

    // taps the big panel until the pick has timed parts; consecutive picks must differ
    private static String pickTimed(InputIMEService ime) {
        int last = ime.lastRandomIndex;
        // At least 30 taps, at most 300, stopping once pendingMessages holds three items, the
        // shortest list with a pause: part, wait, part.
        for (int i = 0; i < 300 && (i < 30 || ime.pendingMessages.size() < 3); i++) {
            ime.mangPanel.bigPanel.performClick();
            assertNotEquals(last, ime.lastRandomIndex);
            last = ime.lastRandomIndex;
        }
        // The phrase of the final pick, which is what pendingMessages holds.
        return ime.mangPhrases.get(last).word;
    }

    @Test
    public void blindSendCommitsThePickedPhraseMessageByMessageWithItsPauses() {
        InputIMEService ime = start();
        // After the first start the service opens in blind mode on 弃聊盲盒.
        assertEquals(1, ime.mode);
        assertEquals("弃聊盲盒", ime.mangTitleView.getText().toString());

        RecyclerView pending = ime.mangListView.recyclerView;
        String picked = pickTimed(ime);
        List<String> parts = Arrays.asList(picked.split("\nTIME\\d+\n"));
        List<Integer> pauses = new ArrayList<>();
        // For "x\nTIME3\ny" the parts are [x, y] and the pauses [3].
        for (Matcher m = Pattern.compile("\nTIME(\\d+)\n").matcher(picked); m.find(); ) pauses.add(Integer.parseInt(m.group(1)));
        // n parts with a wait between each pair give 2n-1 list items, e.g. 3 parts give 5.
        assertEquals(2 * parts.size() - 1, ime.mangListView.items.size());
        assertEquals("[等待" + pauses.get(0) + "秒]", text(row(ime, pending, 1), R.id.holder_show_text));
        assertEquals(View.VISIBLE, ime.mangControl.sendButton.getVisibility());

        ime.mangControl.smallPanel.performClick();
        assertEquals(R.drawable.ic_baseline_r, icon(row(ime, pending, 0)));
        // Once sending starts, row 0 shows ic_baseline_r while the first wait still shows
        // ic_baseline_r_hide.
        assertEquals(R.drawable.ic_baseline_r_hide, icon(row(ime, pending, 1)));
        idle(200);
        // Within 200 ms only the first part is committed and the cancel button is shown.
        assertEquals(parts.subList(0, 1), sent);
        assertEquals(View.VISIBLE, ime.mangControl.sendCancelButton.getVisibility());
        assertEquals(1, ime.processingContainer.getChildCount());
        // The first wait row has now turned to ic_baseline_r as well.
        assertEquals(R.drawable.ic_baseline_r, icon(row(ime, pending, 1)));

        idle(10_000);
        assertEquals(parts, sent);
        for (int i = 0; i < pauses.size(); i++) {
            long gap = sentAt.get(i + 1) - sentAt.get(i);
            // Each gap is at least the pause in seconds times 1000 and under 400 ms more, e.g. a 3
            // s pause gives 3000 to 3399 ms.
            assertTrue("gap " + gap, gap >= pauses.get(i) * 1000 && gap < pauses.get(i) * 1000 + 400);
        }
        assertEquals(View.VISIBLE, ime.mangControl.waitPanel.getVisibility());
        // When the run ends the wait panel returns and no processing view is left.
        assertEquals(0, ime.processingContainer.getChildCount());
    }

    @Test
    public void cancelStopsTheRestSendModeSendsAtOnceAndAnEmptyBoxSaysSo() {
        InputIMEService ime = start();
        pickTimed(ime);
        ime.mangControl.smallPanel.performClick();
        idle(200);
        assertEquals(1, sent.size());
        // A second tap on the small panel during the pause cancels, and the remaining parts are
        // never sent.
        ime.mangControl.smallPanel.performClick();
        assertEquals(View.VISIBLE, ime.mangControl.waitPanel.getVisibility());
        assertEquals(0, ime.processingContainer.getChildCount());
        idle(10_000);
        assertEquals(1, sent.size());

        prefs.edit().putInt("send", 2).commit();
        // onStartInputView reads the send setting again, so storing 2 takes effect without a new
        // service.
        ime.onStartInputView(new EditorInfo(), false);
        ime.mangPanel.bigPanel.performClick();
        String picked = ime.mangPhrases.get(ime.lastRandomIndex).word;
        assertTrue(ime.sending);
        // With send set to 2 a pick starts sending at once, with the first pending item already in
        // state 2.
        assertEquals(2, ime.pendingMessages.get(0).state);
        idle(1900);
        // After 1900 ms only the one earlier message has been sent.
        assertEquals(1, sent.size());
        // a send that ends while the box list is open leaves 关闭
        ime.mangOptionsLayout.performClick();
        idle(10_000);
        // All parts of the new pick arrive in order after the earlier message.
        assertEquals(Arrays.asList(picked.split("\nTIME\\d+\n")), sent.subList(1, sent.size()));
        assertEquals(View.VISIBLE, ime.mangControl.closeButton.getVisibility());

        // a drawn phrase keeps 发送 after 关闭, a mode switch and hide-show; an empty box then sends nothing
        new DataManager(ime).boxStore.addBox("空盒");
        prefs.edit().putInt("send", 0).commit();
        ime.onStartInputView(new EditorInfo(), false);
        ime.mangPanel.bigPanel.performClick();
        ime.mangOptionsLayout.performClick();
        ime.mangControl.smallPanel.performClick();
        // Closing the box list after a pick keeps the send button.
        assertEquals(View.VISIBLE, ime.mangControl.sendButton.getVisibility());
        ime.changeModeButton.performClick();
        // Switching to open mode shows mingControl at stage 4.
        assertEquals(4, ime.mingControl.stage);
        ime.changeModeButton.performClick();
        assertEquals(View.VISIBLE, ime.mangControl.sendButton.getVisibility());
        ime.onStartInputView(new EditorInfo(), false);
        // The send button survives a mode switch back and a restart of the input view.
        assertEquals(View.VISIBLE, ime.mangControl.sendButton.getVisibility());

        int before = sent.size();
        ime.mangOptionsLayout.performClick();
        tap(ime, ime.mangListView.recyclerView, 2, R.id.holder_mang_opt_text);
        ime.mangPanel.bigPanel.performClick();
        // The first tap after picking 空盒 in the list only makes it current.
        assertEquals("空盒", ime.mangTitleView.getText().toString());
        ime.mangPanel.bigPanel.performClick();
        // A pick from a box without phrases shows this toast.
        assertEquals("该盲盒中没有短语，请前往输入法设置程序中配置", ShadowToast.getTextOfLatestToast());
        ime.mangControl.smallPanel.performClick();
        idle(10_000);
        // Sending then commits nothing.
        assertEquals(before, sent.size());
    }

    @Test
    public void boxPickerMakesThePickedBoxCurrentAndStoresIt() {
        InputIMEService ime = start();
        RecyclerView list = ime.mangListView.recyclerView;
        ime.mangOptionsLayout.performClick();
        // The picker replaces the title and marks the current box, row 0.
        assertEquals("选择盲盒", ime.mangTitleView.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(marked(row(ime, list, 0), R.id.holder_mang_opt_text));
        assertFalse(marked(row(ime, list, 1), R.id.holder_mang_opt_text));

        // 关闭 leaves the box as it was
        tap(ime, list, 1, R.id.holder_mang_opt_text);
        ime.mangControl.smallPanel.performClick();
        assertEquals(1, ime.mode);
        // Closing with the small panel drops the tap on row 1, so mode and box stay as they were.
        assertEquals("弃聊盲盒", ime.mangTitleView.getText().toString());

        ime.mangOptionsLayout.performClick();
        tap(ime, list, 1, R.id.holder_mang_opt_text);
        assertTrue(marked(row(ime, list, 1), R.id.holder_mang_opt_text));
        ime.mangPanel.bigPanel.performClick();
        assertEquals(1, ime.mode);
        // Confirming with the big panel stores the box under start_mang and loads its 44 phrases.
        assertEquals("糊弄盲盒", prefs.getString("start_mang", null));
        assertEquals(44, ime.mangPhrases.size());

        InputIMEService again = start();
        // A new service starts on the stored box.
        assertEquals("糊弄盲盒", again.mangTitleView.getText().toString());
        assertEquals(44, again.mangPhrases.size());
    }

    @Test
    public void openBoxPickAPhraseAndSendIt() {
        InputIMEService ime = start();
        ime.changeModeButton.performClick();
        assertEquals(3, ime.mode);
        // Switching to open mode stores 2 under mm.
        assertEquals(2, prefs.getInt("mm", 0));
        RecyclerView boxes = ime.mingOptionsView.recyclerView;
        RecyclerView words = ime.mingListView.recyclerView;
        assertEquals(3, boxes.getAdapter().getItemCount());
        assertTrue(marked(row(ime, boxes, 0), R.id.holder_ming_opt_text));
        // The three open boxes are listed with the first marked, and its 19 phrases shown.
        assertEquals(19, words.getAdapter().getItemCount());

        tap(ime, boxes, 2, R.id.holder_ming_opt_text);
        // Tapping a box stores it under start_ming at once and moves the mark to it.
        assertEquals("大文豪明盒", prefs.getString("start_ming", null));
        assertTrue(marked(row(ime, boxes, 2), R.id.holder_ming_opt_text));
        assertFalse(marked(row(ime, boxes, 0), R.id.holder_ming_opt_text));
        assertEquals(17, words.getAdapter().getItemCount());
        String a = "鸟何萃兮苹中，罾何为兮木上？", b = "沅有茝兮醴有兰，思公子兮未敢言。", one = "路漫漫其修远兮，吾将上下而求索。";
        // A timed phrase is shown on one row with its pause written as " [5秒] ".
        assertEquals(a + " [5秒] " + b, text(row(ime, words, 1), R.id.holder_ming_opt_word_text));

        // picking a phrase twice unselects it
        tap(ime, words, 2, R.id.holder_ming_opt_word_text);
        // A first tap selects the phrase as input and shows the send box.
        assertEquals(one, ime.mingListView.input);
        assertEquals(View.VISIBLE, ime.mingControl.sendBox.getVisibility());
        tap(ime, words, 2, R.id.holder_ming_opt_word_text);
        // A second tap on the same row clears the selection to -1, so the small box sends nothing.
        assertEquals(-1, ime.mingListView.selectedId);
        ime.mingControl.smallBox.performClick();
        assertTrue(sent.isEmpty());

        tap(ime, words, 2, R.id.holder_ming_opt_word_text);
        ime.mingControl.smallBox.performClick();
        assertEquals(Arrays.asList(one), sent);
        // A phrase with no pause is sent at once and leaves stage 4.
        assertEquals(4, ime.mingControl.stage);

        tap(ime, words, 1, R.id.holder_ming_opt_word_text);
        ime.mingControl.smallBox.performClick();
        idle(200);
        assertEquals(2, sent.size());
        // A two-part phrase sends its first part within 200 ms and stays at stage 3 during the
        // pause.
        assertEquals(3, ime.mingControl.stage);
        // During the pause row 1 shows the wait with its seconds.
        assertEquals("[等待5秒]", text(row(ime, words, 1), R.id.holder_show_text));
        idle(10_000);
        assertEquals(Arrays.asList(one, a, b), sent);
        assertTrue(sentAt.get(2) - sentAt.get(1) >= 5000);
        // After the run the gap between the parts is at least 5000 ms and the selection is
        // cleared.
        assertEquals(-1, ime.mingListView.selectedId);
        // The phrase list returns to its 17 rows after the wait row.
        assertEquals(17, words.getAdapter().getItemCount());
        // a zero-second pause sends the next part after its fade
        ime.loadMessages("早\nTIME0\n好");
        ime.sendMessages();
        idle(1000);
        assertEquals(Arrays.asList(one, a, b, "早", "好"), sent);

        ime.changeModeButton.performClick();
        assertEquals(1, ime.mode);
        // Switching back to blind mode stores 1 under mm.
        assertEquals(1, prefs.getInt("mm", 0));
    }

    @Test
    public void startInOpenModeListsAndPicksAndRestoresTheRowZeroOffset() {
        // With the blind-box setting 0 the service starts in open mode.
        prefs.edit().putInt("mang", 0).commit();
        InputIMEService ime = start();
        assertEquals(View.GONE, ime.mingListView.root.getVisibility());
        tap(ime, ime.mingListView.recyclerView, 2, R.id.holder_ming_opt_word_text);
        // Tapping a phrase row puts mingControl at stage 2.
        assertEquals(2, ime.mingControl.stage);

        // open mode last used, the service created again: the cover is off and row 0 keeps its offset
        prefs.edit().putInt("mang", 1).putInt("ming_p", 0).putInt("ming_p2", -30).commit();
        ime = start();
        assertEquals(3, ime.mode);
        assertEquals(View.GONE, ime.mingListView.root.getVisibility());
        // Row 0 is laid out at the stored offset of -30.
        assertEquals(-30, row(ime, ime.mingListView.recyclerView, 0).getTop());
    }

    @Test
    public void settingsDriveTheLayoutAndTheModes() {
        InputIMEService ime = start();
        // By default the close button's parent is the root's second child; with Left set to 1 it
        // becomes the first.
        assertEquals(ime.closeButton.getParent(), ((ViewGroup) ime.rootView).getChildAt(1));
        assertEquals(1, ime.mode);
        assertEquals(View.VISIBLE, ime.changeModeButton.getVisibility());
        assertEquals(View.VISIBLE, ime.exitButton.getVisibility());
        assertEquals(View.GONE, ime.qqp1Line.getVisibility());

        prefs.edit().putInt("Left", 1).putInt("mang", 0).putInt("swl", 0).putInt("qqp", 1).commit();
        ime = start();
        assertEquals(ime.closeButton.getParent(), ((ViewGroup) ime.rootView).getChildAt(0));
        assertEquals(3, ime.mode);
        // With only open mode on there is no mode switch button, and swl 0 hides the exit button.
        assertEquals(View.GONE, ime.changeModeButton.getVisibility());
        assertEquals(View.GONE, ime.exitButton.getVisibility());
        assertEquals(View.VISIBLE, ime.qqp2Line.getVisibility());

        prefs.edit().putInt("mang", 1).putInt("ming", 0).commit();
        // The same instance reads the settings again on each start of the input view; with only
        // blind mode on it drops to mode 1.
        ime.onStartInputView(new EditorInfo(), false);
        assertEquals(1, ime.mode);
        assertEquals(View.GONE, ime.changeModeButton.getVisibility());

        prefs.edit().putInt("ming", 1).putInt("mm", 2).commit();
        ime.onStartInputView(new EditorInfo(), false);
        // With both modes on, mm 2 starts in open mode and shows the switch button again.
        assertEquals(3, ime.mode);
        assertEquals(View.VISIBLE, ime.changeModeButton.getVisibility());

        ime.settingsButton.performClick();
        Intent next = shadowOf(ime).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A service context can only start an activity with FLAG_ACTIVITY_NEW_TASK, so the
        // settings intent must carry it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
