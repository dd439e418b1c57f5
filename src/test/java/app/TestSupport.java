package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;

import com.huawei.hms.iap.IapStandIn;
import com.zaldanor.input.HUAWEI.MainActivity;

import org.robolectric.Robolectric;

/**
 * Shared by the Robolectric tests: a clean state, a first start, and texts that threads post back.
 */
public final class TestSupport {

    /** Clears what survives between tests: the shared database and the stand-in's state. */
    public static void reset() {
        // Clearing the static field drops the database object left over from an earlier test.
        WordDatabase.instance = null;
        IapStandIn.reset();
    }

    /** A clean first start, which seeds the libraries, phrases and boxes. */
    public static MainActivity firstStart() {
        reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The counts are posted back from threads: waits, bounded, until the view shows expected. */
    public static String text(TextView view, String expected) {
        // Up to 100 tries 20 ms apart, about 2 seconds. The text is returned even on timeout, so
        // the caller's assertEquals shows what was actually displayed.
        for (int i = 0; i < 100 && !expected.equals(view.getText().toString()); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    /** The holder at a position, scrolled into view. */
    @SuppressWarnings("unchecked")
    public static <T> T at(RecyclerView list, int position) {
        // Off-screen rows have no holder, so the list is scrolled and the looper is idled to run
        // layout before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked; a wrong T fails where the caller assigns the result.
        return (T) list.findViewHolderForAdapterPosition(position);
    }
}
