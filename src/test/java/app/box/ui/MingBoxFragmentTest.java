/*
 * Robolectric tests of the open-box tab: each test starts from the first-start data, selects tab 3
 * of HomeActivity and drives MingBoxFragment through its rows, header button and activity results.
 * Results are handed back with receiveResult against the very intent the fragment started, so the
 * fragment's own result handling runs. Every change is checked twice, in the rows shown and in
 * what MingDao stores, and shownAsStored ties the row order to the stored order after drags. The
 * row and next helpers must be called after each action, because both read state that only exists
 * once the looper has run or an activity was started.
 */
package app.box.ui;

import static app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;
import app.data.db.MingDao;
import app.data.model.MingEntry;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.Pages.MingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MingBoxFragmentTest {
    private HomeActivity home;
    private MingBoxFragment fragment;

    @Before
    public void setUp() {
        // The counts asserted below rely on the data present after firstStart: three open boxes
        // with one library each.
        TestSupport.firstStart();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab(3);
        // Idling lets the tab's fragment transaction commit and the list bind before thirdFragment
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = home.thirdFragment;
    }

    private MingBoxFragment.MingBoxHolder row(int position) {
        // Idles first so a click or result that changed the adapter is laid out; RecyclerView
        // returns null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return (MingBoxFragment.MingBoxHolder) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private ShadowActivity.IntentForResult next() {
        // Each call takes the next started intent off the shadow's queue, so one call matches one
        // click.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void tabListsOpenBoxesAndOpensABoxWithItsLibraryCounts() {
        assertEquals("3个", fragment.headSub.getText().toString());
        String[] names = {"贺词明盒", "真心话明盒", "大文豪明盒"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(i).titleView.getText().toString());
            assertEquals("含1个词库", text(row(i).subView, "含1个词库"));
        }

        row(0).root.performClick();
        ShadowActivity.IntentForResult open = next();
        // Only the low 16 bits are compared, where the code chosen by the fragment sits when it
        // starts an activity for a result.
        assertEquals(32, open.requestCode & 0xffff);
        // Building MingActivity from that intent proves the intent alone carries the box: one
        // library with all 19 phrases selected.
        MingActivity ming = Robolectric.buildActivity(MingActivity.class, open.intent).setup().get();
        assertEquals("含1个词库 | 19个短语", ming.sub.getText().toString());
        MingActivity.MingWordHolder ku = (MingActivity.MingWordHolder) ming.wordListView.findViewHolderForAdapterPosition(0);
        assertEquals("新年贺词", ku.title.getText().toString());
        assertEquals("选中了19/19个短语", text(ku.sub, "选中了19/19个短语"));
    }

    @Test
    public void openBoxesAreCreatedRenamedDeletedAndRecountedThroughResults() {
        MingDao store = fragment.dataManager.mingStore;
        fragment.headButton.performClick();
        ShadowActivity.IntentForResult create = next();
        assertEquals(30, create.requestCode & 0xffff);
        // A new name equal to an existing box is refused with a toast and the list keeps its three
        // rows.
        shadowOf(home).receiveResult(create.intent, 5, new Intent().putExtra("new_name", "贺词明盒"));
        assertEquals("已经存在同名的明盒了……", ShadowToast.getTextOfLatestToast());
        assertEquals(3, fragment.adapter.getItemCount());
        fragment.headButton.performClick();
        // A unique name is appended as the last row (position 3) and the header count goes from 3个
        // to 4个.
        shadowOf(home).receiveResult(next().intent, 5, new Intent().putExtra("new_name", "新明盒"));
        assertEquals("4个", fragment.headSub.getText().toString());
        assertEquals("新明盒", row(3).titleView.getText().toString());

        row(1).editButton.performClick();
        ShadowActivity.IntentForResult rename = next();
        assertEquals(31, rename.requestCode & 0xffff);
        // Renaming to a name already taken, here the box just created, leaves the row unchanged.
        shadowOf(home).receiveResult(rename.intent, 5, new Intent().putExtra("position", 1).putExtra("new_name", "新明盒"));
        assertEquals("真心话明盒", row(1).titleView.getText().toString());
        row(1).editButton.performClick();
        shadowOf(home).receiveResult(next().intent, 5, new Intent().putExtra("position", 1).putExtra("new_name", "问答"));
        assertEquals("问答", row(1).titleView.getText().toString());
        // A rename moves the stored words and libraries: all 34 words now sit under 问答 and none
        // under the old name.
        assertFalse(store.mingExists("真心话明盒"));
        assertEquals(34, store.getWordsForMing("问答").size());
        assertEquals(0, store.getKuForMing("真心话明盒").size());

        // Deletion only happens once the dialog's positive button is clicked; the former row 1
        // then moves up to row 0.
        row(0).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("问答", row(0).titleView.getText().toString());
        assertEquals(3, fragment.adapter.getItemCount());
        assertFalse(store.mingExists("贺词明盒"));
        assertEquals(0, store.getWordsForMing("贺词明盒").size());

        row(0).root.performClick();
        // Result code 6 with position and new_size updates that row's library count in place, here
        // from 1 to 2.
        shadowOf(home).receiveResult(next().intent, 6, new Intent().putExtra("position", 0).putExtra("new_size", 2));
        assertEquals("含2个词库", row(0).subView.getText().toString());
    }

    /**
     * Builds both name lists with a space after each name and asserts they match, so the expected
     * strings end in a space; three boxes give "a b c ".
     */
    private String shownAsStored() {
        StringBuilder shown = new StringBuilder(), stored = new StringBuilder();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) shown.append(row(i).titleView.getText()).append(' ');
        for (MingEntry e : fragment.dataManager.mingStore.db.queryMing("")) stored.append(e.name).append(' ');
        assertEquals(stored.toString(), shown.toString());
        return shown.toString();
    }

    @Test
    public void dragOverTwoPlacesIsStoredAndRowsThenActOnTheBoxTheyShow() {
        // The callback is called directly, with no touch events.
        MingDragCallback drag = new MingDragCallback(fragment);
        // 贺词明盒 down two places, one step at a time as ItemTouchHelper calls the callback
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder held = row(i), next = row(i + 1);
            // onMoved runs only when onMove accepts, as ItemTouchHelper does; step 0 gives 真心话 贺词
            // 大文豪, and step 1 then moves 贺词 from row 1 to row 2.
            if (drag.onMove(fragment.recyclerView, held, next)) drag.onMoved(fragment.recyclerView, held, i, next, i + 1, 0, 0);
        }
        assertEquals("真心话明盒 大文豪明盒 贺词明盒 ", shownAsStored());

        row(0).editButton.performClick();
        ShadowActivity.IntentForResult rename = next();
        // Handing back the position the rename intent carried checks that the fragment sent the
        // position after the drag, so 真心话明盒, now in row 0, is the one renamed.
        shadowOf(home).receiveResult(rename.intent, 5, new Intent().putExtra("position", rename.intent.getIntExtra("position", -1)).putExtra("new_name", "问答"));
        assertEquals("问答 大文豪明盒 贺词明盒 ", shownAsStored());
        // Row 1 now shows 大文豪明盒, so that is the box the delete must remove.
        row(1).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("问答 贺词明盒 ", shownAsStored());
        assertEquals("2个", fragment.headSub.getText().toString());
        row(1).root.performClick();
        // After the delete the open intent carries the shown index 1, not the index the box had
        // before.
        assertEquals(1, next().intent.getIntExtra("position", -1));

        // the tab opened again shows the same order
        home.selectTab(1);
        // Leaving the tab and coming back reloads the rows, which must still follow the stored
        // order.
        home.selectTab(3);
        assertEquals("问答 贺词明盒 ", shownAsStored());
    }
}
