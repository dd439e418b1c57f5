package app.input.action;

import app.util.AppUtils;

/**
 * Runs on the UI thread; stores the count on the entry, then shows that same value.
 */
public final class MangCountUpdateRunnable implements Runnable {
    public final OptMangKuCountThread owner;

    public final int count;

    public MangCountUpdateRunnable(OptMangKuCountThread thread, int count) {
        this.owner = thread;
        this.count = count;
    }

    @Override
    public final void run() {
        owner.task.word.count = count;
        StringBuilder builder = new StringBuilder();
        AppUtils.appendToView(builder, owner.task.word.count, "个短语", owner.task.sub);
    }

}
