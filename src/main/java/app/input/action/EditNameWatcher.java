/*
 * Copies the whole text into the activity's inputValue on every change, so the save button and the
 * Done action submit the current text without reading the view; the other two callbacks do
 * nothing.
 */
package app.input.action;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;

public class EditNameWatcher implements TextWatcher {

    public final EditNameActivity activity;

    public EditNameWatcher(EditNameActivity editNameActivity) { this.activity= editNameActivity; }


    @Override
    public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
        activity.inputValue = sequence.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {}
}
