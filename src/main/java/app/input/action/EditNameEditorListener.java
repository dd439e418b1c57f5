/*
 * Submits the name when the keyboard's Done action fires, using the inputValue that
 * EditNameWatcher keeps in step with the text.
 */
package app.input.action;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;

import java.util.Objects;

public final class EditNameEditorListener implements TextView.OnEditorActionListener {

    public final EditNameActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        EditNameActivity editActivity = this.activity ;        Objects.requireNonNull(editActivity);
        // Other actions are ignored; returning false leaves every action unconsumed, so the
        // editor's default handling still runs.
        if( ( actionId  == EditorInfo.IME_ACTION_DONE) ){
            editActivity.submit(editActivity.inputValue);
        } return false;
    }

    public EditNameEditorListener( EditNameActivity editNameActivity) {
        super();   this.activity = editNameActivity;
    }
}
