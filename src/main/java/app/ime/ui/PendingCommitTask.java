/*
 * Holds a service, one pending entry and that entry's list together as a Tag; it stores the three
 * references and does nothing else.
 */
package app.ime.ui;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

import app.ime.ui.model.PendingEntry;
import app.membership.Tag;

import java.util.List;

public final class PendingCommitTask implements Tag {
    public final InputIMEService service;
    public final PendingEntry entry;
    public final List<PendingEntry> entries;

    public PendingCommitTask(InputIMEService service, PendingEntry entry, List<PendingEntry> entries) {
        this.service = service;
        this.entry = entry;
        this.entries = entries;
    }
}
