/*
 * Sets the service's hidePending flag to true when run, and changes nothing else.
 */
package app.ime.ui;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 标记 hidePending */
public final class FlagSetRunnable implements Runnable {
    public final InputIMEService service;

    public FlagSetRunnable(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.hidePending = true;
    }
}
