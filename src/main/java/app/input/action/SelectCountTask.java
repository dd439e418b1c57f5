/*
 * Runnable that stores the total and selected counts on the KuEntry and writes a count label into
 * the task.sub view, which it reaches through the WordCountThread. Because it sets a view, it must
 * run on the UI thread.
 */
package app.input.action;

import android.widget.TextView;

import app.data.model.KuEntry;
import app.util.AppUtils;

import java.util.Objects;

public final class SelectCountTask implements Runnable {

    public final WordCountThread panel;

    public final KuEntry word;

    public final int totalCount;

    public final int selectedCount;

    @Override
    public final void run() {
        WordCountThread countThread = this.panel;
        KuEntry ku = this.word ;int total = this.totalCount ;int selected = this.selectedCount ;
        Objects.requireNonNull(countThread);
        ku.count = total;   ku.selectedCount= selected;
        TextView countView = countThread.task.sub;
        // For 3 selected of 10, the builder starts as 选中了3/ before appendToView is given 10 and
        // 个短语.
        StringBuilder builder = AppUtils.newBuilder("选中了").append(ku.selectedCount).append("/");
        AppUtils.appendToView(builder,ku.count,  "个短语",  countView);
    }

    public SelectCountTask(WordCountThread panel, KuEntry word, int totalCount, int selectedCount) {
        this.panel = panel;
        this.word = word;
        this.totalCount = totalCount;
        this.selectedCount = selectedCount;
    }
}
