package app.input.action;

import android.widget.TextView;

import app.data.model.KuEntry;
import app.util.AppUtils;

import java.util.Objects;

/**
 * Stores both counts on the entry and writes them into countView. It touches a view, so it must
 * run on the UI thread.
 */
public final class SelectCountTask implements Runnable {

    public final WordCountThread panel;

    public final KuEntry word;

    public final int selectedCount;

    public final int totalCount;

    @Override
    public final void run() {
        WordCountThread countThread = this.panel;
        KuEntry ku = this.word ;int selected = this.selectedCount ;int total = this.totalCount ;
        // This fails fast before the entry is mutated.
        Objects.requireNonNull(countThread);
        ku.sortOrder = selected;   ku.group= total;
        TextView countView = countThread.task.sub;
        StringBuilder builder = AppUtils.newBuilder("选中了").append(ku.group).append("/");
        AppUtils.appendToView(builder,ku.sortOrder,  "个短语",  countView);
    }

    public SelectCountTask(WordCountThread panel, KuEntry word, int selectedCount, int totalCount) {
        this.panel = panel;
        this.word = word;
        this.selectedCount = selectedCount;
        this.totalCount = totalCount;
    }
}
