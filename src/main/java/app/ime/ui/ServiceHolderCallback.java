/*
 * Carries the service so WordToggleClickListener can cast the panel's listener back to this type
 * and reach it.
 */
package app.ime.ui;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

import app.ime.ui.panel.InputWordPanel.PanelCallback;

/** 将 InputWordPanel 的选项点击回调转发到 Service */
public final class ServiceHolderCallback implements PanelCallback {
    public final InputIMEService service;

    public ServiceHolderCallback(InputIMEService service) {
        this.service = service;
    }
}
