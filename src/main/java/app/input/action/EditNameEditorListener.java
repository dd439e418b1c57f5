package app.input.action;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.EditNameActivity;

import java.util.Objects;

/**
 * Submits inputValue when the Done action arrives.
 */
public final class EditNameEditorListener implements TextView.OnEditorActionListener {

    public final EditNameActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        EditNameActivity editActivity = this.activity ;        Objects.requireNonNull(editActivity);
        // 6 is EditorInfo.IME_ACTION_DONE
        if( ( actionId  == 6) ){
            editActivity.submit(editActivity.inputValue);
        } return false;
    }

    public EditNameEditorListener( EditNameActivity editNameActivity) {
        super();   this.activity = editNameActivity;
    }
}
