package app.input.action;

import app.data.model.KuEntry;
import app.util.AppUtils;

public final class KuSelectionUpdater implements Runnable {
    public final MangCountThread host;
    public final KuEntry group;
    public final int selectedCount;
    public final int totalCount;

    public KuSelectionUpdater(MangCountThread mangCountThread, KuEntry ku,
            int selected, int total) {
        this.host = mangCountThread;
        this.group = ku;
        this.selectedCount = selected;
        this.totalCount = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MangCountThread thread = this.host;
        KuEntry ku = this.group;
        int selected = this.selectedCount;
        int total = this.totalCount;

        // Fields are written first because the text below reads them back from ku.
        ku.sortOrder = selected;
        ku.group = total;

        StringBuilder builder = AppUtils.newBuilder(
                "选中了"
        );
        // group is printed before sortOrder: selected 3, total 10 gives "选中了10/3个短语".
        builder.append(ku.group)
                .append("/");
        AppUtils.appendToView(builder,
                ku.sortOrder, "个短语",
                thread.owner.sub);
    }
}
