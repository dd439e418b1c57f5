/*
 * Commits a pending entry's text and passes the remaining entries back to playMessages. It does
 * this only when the entry's wait is over (state -1) and its id still equals the service's
 * sendTime.
 */
package app.ime.ui;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

import app.ime.ui.model.PendingEntry;

import java.util.List;

public final class PendingTaskRunnable implements Runnable {
    public final InputIMEService service;
    public final PendingEntry entry;
    public final List<PendingEntry> entries;

    public PendingTaskRunnable(InputIMEService service, PendingEntry entry, List<PendingEntry> entries) {
        this.service = service;
        this.entry = entry;
        this.entries = entries;
    }

    @Override
    public void run() {
        // 等待结束且仍属于当前批次时提交文字，并继续处理剩余条目
        if (entry.state == -1 && entry.id == service.sendTime) {
            service.commitMessage(entry.text);
            // Drops the head of the list, so this relies on entry being the list's first element.
            entries.remove(0);
            service.playMessages(entries);
        }
    }
}
