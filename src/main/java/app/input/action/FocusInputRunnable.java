/*
 * Runnable that moves focus to the name field of EditNameActivity and then asks the input method
 * manager to show the soft keyboard for it with the implicit flag.
 */
package app.input.action;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;

public final class FocusInputRunnable implements Runnable {
    public final EditNameActivity activity;

    public FocusInputRunnable(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditNameActivity editNameActivity = this.activity;
        // Focus comes first because showSoftInput works on the focused view; without it the
        // keyboard may not open.
        editNameActivity.editView.requestFocus();
        ((InputMethodManager) editNameActivity.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editNameActivity.editView, InputMethodManager.SHOW_IMPLICIT);
    }

}
