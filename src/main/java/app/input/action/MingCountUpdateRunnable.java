package app.input.action;

import app.util.AppUtils;

/**
 * Runs on the UI thread; stores the count on the entry, then shows that same value.
 */
public final class MingCountUpdateRunnable implements Runnable {
    public final MingCountThread owner;

    public final int count;

    public MingCountUpdateRunnable(MingCountThread thread, int count) {
        this.owner = thread;
        this.count = count;
    }

    @Override
    public final void run() {
        owner.task.item.count = count;
        StringBuilder builder = new StringBuilder();
        AppUtils.appendToView(builder, owner.task.item.count, "个短语", owner.task.subView);
    }

}
