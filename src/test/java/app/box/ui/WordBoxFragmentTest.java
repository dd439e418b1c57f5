/*
 * Robolectric tests of the blind-box tab, which work like the open-box tests: HomeActivity from
 * the first-start data, tab 2 selected, WordBoxFragment driven through its rows, header button and
 * results handed back with receiveResult. Creation, rename, delete and the library count sent back
 * from an opened box are checked in the rows and in BoxDao. shownAsStored compares the shown order
 * with queryMang, so drag reordering has to be stored and not just shown. Rows are found through
 * TestSupport.at.
 */
package app.box.ui;

import static app.TestSupport.at;
import static app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;
import app.data.db.BoxDao;
import app.data.model.BoxEntry;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.Pages.MangActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordBoxFragmentTest {
    private HomeActivity home;
    private WordBoxFragment fragment;

    @Before
    public void setUp() {
        // The assertions count the first-start blind boxes: 弃聊盲盒 with two libraries and 糊弄盲盒 with
        // three.
        TestSupport.firstStart();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = home.secondFragment;
    }

    private WordBoxFragment.WordBoxHolder row(int position) {
        return at(fragment.recyclerView, position);
    }

    private ShadowActivity.IntentForResult next() {
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void tabListsBoxesAndOpensABoxWithItsLibraryCounts() {
        assertEquals("2个", fragment.headSub.getText().toString());
        assertEquals("弃聊盲盒", row(0).titleView.getText().toString());
        assertEquals("含2个词库", text(row(0).subView, "含2个词库"));
        assertEquals("糊弄盲盒", row(1).titleView.getText().toString());
        assertEquals("含3个词库", text(row(1).subView, "含3个词库"));

        row(1).root.performClick();
        ShadowActivity.IntentForResult open = next();
        // Low 16 bits only, where the fragment's own request code is kept.
        assertEquals(32, open.requestCode & 0xffff);
        MangActivity mang = Robolectric.buildActivity(MangActivity.class, open.intent).setup().get();
        // MangActivity built from the open intent shows 3 libraries and 44 phrases, the sum of the
        // 20, 13 and 11 listed per library.
        assertEquals("含3个词库 | 44个短语", mang.sub.getText().toString());
        String[] names = {"称职捧哏", "感同身受", "起承转合"};
        String[] counts = {"选中了20/20个短语", "选中了13/13个短语", "选中了11/11个短语"};
        for (int i = 0; i < 3; i++) {
            MangActivity.MangWordHolder ku = at(mang.wordListView, i);
            assertEquals(names[i], ku.title.getText().toString());
            assertEquals(counts[i], text(ku.sub, counts[i]));
        }
    }

    @Test
    public void boxesAreCreatedRenamedDeletedAndRecountedThroughResults() {
        BoxDao store = fragment.dataManager.boxStore;
        fragment.headButton.performClick();
        ShadowActivity.IntentForResult create = next();
        // Creation goes through EditNameActivity with request code 30; renaming uses 31 and
        // opening a box uses 32.
        assertEquals(EditNameActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(30, create.requestCode & 0xffff);
        shadowOf(home).receiveResult(create.intent, 5, new Intent().putExtra("new_name", "糊弄盲盒"));
        // A duplicate of an existing name is refused with a toast and no row is added.
        assertEquals("已经存在同名的盲盒了……", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fragment.adapter.getItemCount());
        fragment.headButton.performClick();
        shadowOf(home).receiveResult(next().intent, 5, new Intent().putExtra("new_name", "新盒"));
        assertEquals("3个", fragment.headSub.getText().toString());
        assertEquals("新盒", row(2).titleView.getText().toString());
        // A created box starts with no libraries.
        assertEquals("含0个词库", text(row(2).subView, "含0个词库"));

        row(0).editButton.performClick();
        ShadowActivity.IntentForResult rename = next();
        assertEquals(31, rename.requestCode & 0xffff);
        // The rename intent carries the row's position, which the result must hand back for the
        // fragment to know which row to rename.
        assertEquals(0, rename.intent.getIntExtra("position", -1));
        shadowOf(home).receiveResult(rename.intent, 5, new Intent().putExtra("position", 0).putExtra("new_name", "新盒"));
        // Renaming to 新盒, created just before, is refused and the row keeps its name.
        assertEquals("弃聊盲盒", row(0).titleView.getText().toString());
        row(0).editButton.performClick();
        shadowOf(home).receiveResult(next().intent, 5, new Intent().putExtra("position", 0).putExtra("new_name", "不聊了"));
        assertEquals("不聊了", row(0).titleView.getText().toString());
        assertFalse(store.boxExists("弃聊盲盒"));
        // The 31 words of the old box now sit under 不聊了, and the old name has no libraries left.
        assertEquals(31, store.getWordsForBox("不聊了").size());
        assertEquals(0, store.getKuForBox("弃聊盲盒").size());

        row(1).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting 糊弄盲盒 in row 1 moves 新盒 up into that row.
        assertEquals("新盒", row(1).titleView.getText().toString());
        assertEquals(2, fragment.adapter.getItemCount());
        assertFalse(store.boxExists("糊弄盲盒"));
        assertEquals(0, store.getWordsForBox("糊弄盲盒").size());

        row(0).root.performClick();
        // Result code 6 with new_size sets the shown library count of row 0 to 1.
        shadowOf(home).receiveResult(next().intent, 6, new Intent().putExtra("position", 0).putExtra("new_size", 1));
        assertEquals("含1个词库", row(0).subView.getText().toString());
    }

    /**
     * Trailing spaces are kept on both sides, so two boxes compare as "a b ".
     */
    private String shownAsStored() {
        StringBuilder shown = new StringBuilder(), stored = new StringBuilder();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) shown.append(row(i).titleView.getText()).append(' ');
        for (BoxEntry e : fragment.dataManager.boxStore.db.queryMang("")) stored.append(e.name).append(' ');
        assertEquals(stored.toString(), shown.toString());
        return shown.toString();
    }

    @Test
    public void dragOverTwoPlacesIsStoredAndRowsThenActOnTheBoxTheyShow() {
        // A third box makes the two-step drag possible: 弃聊盲盒 糊弄盲盒 新盒.
        fragment.addBox("新盒");
        BoxDragCallback drag = new BoxDragCallback(fragment);
        // 弃聊盲盒 down two places, one step at a time as ItemTouchHelper calls the callback
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder held = row(i), next = row(i + 1);
            // Step 0 swaps rows 0 and 1, and step 1 moves 弃聊盲盒 from row 1 to row 2, giving 糊弄盲盒 新盒
            // 弃聊盲盒.
            if (drag.onMove(fragment.recyclerView, held, next)) drag.onMoved(fragment.recyclerView, held, i, next, i + 1, 0, 0);
        }
        assertEquals("糊弄盲盒 新盒 弃聊盲盒 ", shownAsStored());

        row(0).editButton.performClick();
        ShadowActivity.IntentForResult rename = next();
        // The position is taken from the rename intent, so a position from before the drag would
        // rename the wrong box.
        shadowOf(home).receiveResult(rename.intent, 5, new Intent().putExtra("position", rename.intent.getIntExtra("position", -1)).putExtra("new_name", "不糊弄"));
        assertEquals("不糊弄 新盒 弃聊盲盒 ", shownAsStored());
        // Row 1 holds 新盒 after the drag, so that box is deleted.
        row(1).deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("不糊弄 弃聊盲盒 ", shownAsStored());
        assertEquals("2个", fragment.headSub.getText().toString());
        row(1).root.performClick();
        // The open intent for the last row now carries index 1.
        assertEquals(1, next().intent.getIntExtra("position", -1));

        // the tab opened again shows the same order
        home.selectTab(1);
        // Switching tabs and back rebuilds the rows from the store, which must keep the dragged
        // order.
        home.selectTab(2);
        assertEquals("不糊弄 弃聊盲盒 ", shownAsStored());
    }
}
