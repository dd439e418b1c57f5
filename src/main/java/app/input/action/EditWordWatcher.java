/*
 * Watches one row's EditText and keeps activity.values at index in step with it. A typed line
 * break restores the row and asks the activity for another row. Text that contains any of the
 * listed special characters is rejected and restored, and anything else is stored.
 */
package app.input.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;

public class EditWordWatcher implements TextWatcher {

    public final int index;
    public final EditWordActivity activity;
    public final EditText editText;

    public EditWordWatcher(EditWordActivity editWordActivity, int position, EditText editText) {
        this.activity= editWordActivity;
        this.index = position;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
        String  content =  sequence.toString() ;
        // i2 is the count replaced and i3 the count inserted, so typing one character gives 1;
        // pasting "a\nb" into an empty row gives 3, skips the row-break branch and is stored with
        // its line break.
        int inputDelta = i3 - i2;

        // a typed line break starts a new row unless line breaks are allowed ("hh" == 1)
        if(inputDelta == 1 && sequence.subSequence(i, i + i3).toString().contains("\n") && activity.store.prefs.getInt("hh", 0) != 1 ) {
                String  originValue = activity.values.get(index) ;
                // setText re-enters this watcher. It replaces the whole row, one character fewer, so
                // the reentrant call stores the restored value unchanged.
                editText.setText(  originValue );  if( originValue .length()  ==  0  ){ UiUtils.toast("此行输入为空" , activity.context); }
                activity.addSecRow();

        } else if(   content.contains("'")  ||  content.contains("\"")   || content.contains("|")  ||
                     content.contains("&")  ||  content.contains("_")    || content.contains("%")  ||
                     content.contains("(")  ||  content.contains(")")       ) {
            UiUtils.toast("输入不得包含特殊符号" , activity.context);
            // The stored value is put back and the cursor is moved to its end; the reentrant call
            // stores that value again if it passes this check.
            editText.setText(  activity.values.get(index) ); editText.setSelection( editText.getText().length() );
        }else {   activity.values.set(index, sequence.toString());  }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void afterTextChanged(Editable editable) {}
}
