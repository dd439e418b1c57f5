/*
 * Switches to the next input method on a click. On Android P and later it uses the service's own
 * switchToNextInputMethod. Earlier versions go through InputMethodManager, using the window token
 * of the service's input window.
 */
package app.ime.ui;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zaldanor.input.HUAWEI.Input.InputIMEService;

/** 切换到下一个输入法 */
public final class SwitchImeClickListener implements View.OnClickListener {
    public final InputIMEService service;

    public SwitchImeClickListener(InputIMEService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Passing false means the switch is not limited to the subtypes of this input method.
            service.switchToNextInputMethod(false);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = service.getWindow().getWindow().getAttributes().token;
            inputMethodManager.switchToNextInputMethod(token, false);
        }
    }
}
