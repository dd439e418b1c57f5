/*
 * Save button handler that submits the activity's inputValue, the same call the Done action makes
 * in EditNameEditorListener.
 */
package app.input.action;

import android.view.View;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;

public final class EditNameSaveListener implements View.OnClickListener {

    public final EditNameActivity activity;

    @Override
    public final void onClick(View view) {
        activity.submit( activity.inputValue);
    }

    public EditNameSaveListener(EditNameActivity activity) {
        this.activity = activity;
    }
}
