/*
 * Opens the app's main activity, named by explicit package and class, from the input method
 * service.
 */
package app.ime.ui;

import android.content.Intent;
import android.view.View;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 打开主应用界面 */
public final class OpenMainActivityListener implements View.OnClickListener {
    public final InputIMEService service;

    public OpenMainActivityListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName("com.zaldanor.input.HUAWEI", "com.zaldanor.input.HUAWEI.MainActivity");
        // A service is not an activity context, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
