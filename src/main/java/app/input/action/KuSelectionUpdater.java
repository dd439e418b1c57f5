/*
 * A MangCountThread creates this Runnable with a library's total and selected phrase counts. When
 * run, it stores both counts on the KuEntry and writes a "selected/total" line into the owner's
 * sub view.
 */
package app.input.action;

import app.data.model.KuEntry;
import app.util.AppUtils;

public final class KuSelectionUpdater implements Runnable {
    public final MangCountThread host;
    public final KuEntry ku;
    public final int totalCount;
    public final int selectedCount;

    public KuSelectionUpdater(MangCountThread mangCountThread, KuEntry ku,
            int total, int selected) {
        this.host = mangCountThread;
        this.ku = ku;
        this.totalCount = total;
        this.selectedCount = selected;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangCountThread thread = this.host;
        KuEntry ku = this.ku;
        int total = this.totalCount;
        int selected = this.selectedCount;

        // The counts are stored on the shared entry before the text is built, because the text
        // reads them back from the entry.
        ku.count = total;
        ku.selectedCount = selected;

        StringBuilder builder = AppUtils.newBuilder(
                "选中了"
        );
        // The selected count comes first: 3 of 10 gives "选中了3/10个短语".
        builder.append(ku.selectedCount)
                .append("/");
        AppUtils.appendToView(builder,
                ku.count, "个短语",
                thread.owner.sub);
    }
}
