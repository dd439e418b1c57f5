/*
 * Robolectric tests of the 词库 tab in HomeActivity, run against the data seeded on first start.
 * They check the list against the store, fake EditNameActivity and KuActivity results, run delete
 * confirmations and drag rows, each time comparing what the rows show with what a separate
 * DataManager reads back. The main looper is idled after every action so that posted work finishes
 * before assertions.
 */
package app.box.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.TestSupport;
import app.data.DataManager;
import app.data.model.KuEntry;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;
import com.zaldanor.input.HUAWEI.Pages.KuActivity;
import com.zaldanor.input.HUAWEI.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall 360dp qualifier lets all seeded rows be laid out at once. text and click need this
 * because they look up holders without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class KuFragmentTest {
    private HomeActivity home;
    private KuFragment ku;
    /**
     * A separate DataManager over the same database, used to check what was stored independently
     * of the fragment.
     */
    private DataManager data;

    @Before
    public void setUp() {
        // firstStart seeds the data through MainActivity. HomeActivity is then built separately
        // and idled so that the fragment's first layout and posted work run.
        TestSupport.firstStart();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ku = home.firstFragment;
        data = new DataManager(home);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * throw here.
     */
    private String text(int position, int id) {
        View row = ku.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A negative position means the header's add button, and id is then ignored. Returns the next
     * activity started for a result, or null if the click started none.
     */
    private IntentForResult click(int position, int id) {
        View view = position < 0 ? ku.headButton : ku.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        view.performClick();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /**
     * The result is matched to its request by the started intent. In these tests, code is 5 after
     * a name edit and 6 after KuActivity.
     */
    private void answer(IntentForResult started, int code, Intent result) {
        shadowOf(home).receiveResult(started.intent, code, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSeededLibrariesWithCountsAndOpensOne() throws Exception {
        // Eleven libraries are seeded, so the header reads "11个".
        assertEquals("11个", ku.headSubtitle.getText().toString());
        // A count of -1 marks a row whose background count has not come back yet. This waits up to
        // 250 × 20 ms, about 5 seconds.
        for (int i = 0; i < 250 && ku.kuList.stream().anyMatch(e -> e.count == -1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The rows must follow the store's order and show each library's phrase count; for
        // example, 20 phrases show as "20个短语".
        for (int i = 0; i < 11; i++) {
            String name = data.kuStore.getAllKu().get(i).name;
            assertEquals(name, text(i, R.id.item_title));
            assertEquals(data.store.getWordsByKu(name).size() + "个短语", text(i, R.id.item_sub));
        }

        // Row 2 is the third seeded library, 结束聊天, and its name travels as the ku extra.
        IntentForResult started = click(2, R.id.item_root);
        assertEquals(KuActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("结束聊天", started.intent.getStringExtra("ku"));
        // The KuActivity result carries the row and its new phrase count, and only that row's
        // subtitle changes, to "21个短语".
        answer(started, 6, new Intent().putExtra("position", 2).putExtra("new_size", 21));
        assertEquals("21个短语", text(2, R.id.item_sub));
    }

    @Test
    public void addDuplicateAndRenameThroughEditNameResults() {
        // Position -1 clicks the header's add button.
        IntentForResult started = click(-1, 0);
        assertEquals(EditNameActivity.class.getName(), started.intent.getComponent().getClassName());
        // A new name is added as the last row, index 11, and the header goes from 11个 to 12个.
        answer(started, 5, new Intent().putExtra("new_name", "新库"));
        assertEquals("12个", ku.headSubtitle.getText().toString());
        assertEquals("新库", text(11, R.id.item_title));
        assertTrue(data.kuStore.containsKu("新库"));

        // An existing name is rejected with a toast, and the stored count stays at 12.
        answer(click(-1, 0), 5, new Intent().putExtra("new_name", "唯唯诺诺"));
        assertEquals("已经存在同名的词库了……", ShadowToast.getTextOfLatestToast());
        assertEquals(12, data.kuStore.getAllKu().size());

        // Linking 称职捧哏 into a ming box first means the rename must also update the box data.
        data.mingStore.addCategoryToBox("贺词明盒", "称职捧哏");
        started = click(0, R.id.item_edit);
        assertEquals(0, started.intent.getIntExtra("position", -1));
        answer(started, 5, new Intent().putExtra("position", 0).putExtra("new_name", "捧哏"));
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("捧哏", text(0, R.id.item_title));
        assertEquals("捧哏", data.kuStore.getAllKu().get(0).name);
        // After the rename, the phrase and box rows are all under the new name: 20 phrases, and 21
        // rows each in the mang and ming tables. None remain under the old name.
        assertEquals(20, data.store.getWordsByKu("捧哏").size());
        assertEquals(21, data.wordDb.queryMangData("ku = '捧哏'").size());
        assertEquals(21, data.wordDb.queryMingData("ku = '捧哏'").size());
        assertEquals(0, data.store.getWordsByKu("称职捧哏").size()
                + data.wordDb.queryMangData("ku = '称职捧哏'").size() + data.wordDb.queryMingData("ku = '称职捧哏'").size());
    }

    @Test
    public void deleteAsksThenRemovesLibraryPhrasesAndBoxLinks() {
        data.mingStore.addCategoryToBox("贺词明盒", "唯唯诺诺");
        // The first attempt is cancelled, which must leave the library in place.
        click(1, R.id.item_del);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(data.kuStore.containsKu("唯唯诺诺"));

        click(1, R.id.item_del);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm message quotes the library's name.
        assertEquals("将删除 “唯唯诺诺” 词库", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(data.kuStore.containsKu("唯唯诺诺"));
        // The row after the deleted one moves up to index 1.
        assertEquals("结束聊天", ku.kuList.get(1).name);
        // 168 phrases remain in the word table once the library's phrases are gone.
        assertEquals(168, data.wordDb.queryWords(null).size());
        // The deleted library's links are removed from both box tables.
        assertEquals(0, data.wordDb.queryMangData("ku = '唯唯诺诺'").size() + data.wordDb.queryMingData("ku = '唯唯诺诺'").size());
    }

    @Test
    public void draggingRowDownSwapsListAndStoredOrder() {
        // The drag starts at the centre of the first row. A touch down is sent before startDrag
        // because the touch helper can only drag while a touch is in progress.
        View first = ku.recyclerView.getChildAt(0);
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        ku.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ((ItemTouchHelper) ku.recyclerView.getItemDecorationAt(0)).startDrag(ku.recyclerView.getChildViewHolder(first));
        // the first move is taken over by the touch helper, the later ones drag
        for (int i = 1; i <= 3; i++) {
            // Each move goes 0.4 row heights further (0.4, 0.8, then 1.2), so the row crosses its
            // neighbour's midpoint.
            ku.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 50 * i, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 0.4f * i, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lifting at 1.2 row heights ends the drag one place down.
        ku.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The first two libraries are swapped, both in the list and in the store.
        assertEquals("唯唯诺诺称职捧哏", ku.kuList.get(0).name + ku.kuList.get(1).name);
        assertEquals("唯唯诺诺称职捧哏", data.kuStore.getAllKu().get(0).name + data.kuStore.getAllKu().get(1).name);
    }

    /**
     * Asserts that the displayed titles equal the stored order, both joined with spaces, and
     * returns that string for later comparison.
     */
    private String shownAsStored() {
        StringBuilder shown = new StringBuilder(), stored = new StringBuilder();
        for (int i = 0; i < ku.adapter.getItemCount(); i++) shown.append(text(i, R.id.item_title)).append(' ');
        for (KuEntry e : data.kuStore.getAllKu()) stored.append(e.name).append(' ');
        assertEquals(stored.toString(), shown.toString());
        return shown.toString();
    }

    @Test
    public void dragOverTwoPlacesIsStoredAndRowsThenActOnTheLibraryTheyShow() {
        // The callback is called directly, one neighbouring swap at a time, as ItemTouchHelper
        // would call it; onMoved runs only when onMove accepts the swap.
        KuDragCallback drag = new KuDragCallback(ku);
        // 称职捧哏 down two places, one step at a time as ItemTouchHelper calls the callback
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder held = ku.recyclerView.findViewHolderForAdapterPosition(i), next = ku.recyclerView.findViewHolderForAdapterPosition(i + 1);
            if (drag.onMove(ku.recyclerView, held, next)) drag.onMoved(ku.recyclerView, held, i, next, i + 1, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After two swaps, the first library is third.
        assertTrue(shownAsStored().startsWith("唯唯诺诺 结束聊天 称职捧哏 "));

        IntentForResult started = click(0, R.id.item_edit);
        // The rename uses the position the editor was given, so it must hit the library now shown
        // at row 0, not the one seeded there.
        answer(started, 5, new Intent().putExtra("position", started.intent.getIntExtra("position", -1)).putExtra("new_name", "新名"));
        assertTrue(shownAsStored().startsWith("新名 结束聊天 称职捧哏 "));
        // Deleting row 1 must remove 结束聊天, the library now shown there, which leaves ten.
        click(1, R.id.item_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10个", ku.headSubtitle.getText().toString());
        String shown = shownAsStored();
        // After these changes, opening row 1 still passes position 1.
        assertEquals(1, click(1, R.id.item_root).intent.getIntExtra("position", -1));

        // the tab opened again shows the same order
        home.selectTab(2);
        // Going to another tab and back must show the same order as before.
        home.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, shownAsStored());
    }
}
