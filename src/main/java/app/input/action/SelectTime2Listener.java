/*
 * Click handler for one of five tab views on an EditWordActivity row. It gives the second tab the
 * pan_edit background and the other four pan_sec_click, so only one tab looks selected, and it
 * stores TIME2 into values at tabIndex. The tabs and the index are fixed when the listener is
 * built, so each row needs its own instance.
 */
package app.input.action;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.zaldanor.input.HUAWEI.Pages.EditWordActivity;
import com.zaldanor.input.HUAWEI.R;

public final class SelectTime2Listener implements View.OnClickListener {
    public final EditWordActivity activity;

    public final TextView tab1;

    public final TextView tab2;

    public final TextView tab3;

    public final TextView tab4;

    public final TextView tab5;

    public final int tabIndex;

    /**
     * textView5 to textView9 become tab1 to tab5 in order, and tabIndex must be a valid index into
     * the activity's values list, or the set call throws.
     */
    public SelectTime2Listener(EditWordActivity activity, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, int tabIndex) {
        this.activity = activity;
        tab1 = textView5;
        tab2 = textView6;
        tab3 = textView7;
        tab4 = textView8;
        tab5 = textView9;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        EditWordActivity editWordActivity = this.activity;
        TextView tab1 = this.tab1;
        TextView tab2 = this.tab2;
        TextView tab3 = this.tab3;
        TextView tab4 = this.tab4;
        TextView tab5 = this.tab5;
        int tabIndex = this.tabIndex;
        // All five backgrounds are reset on every click, so the tab selected earlier loses its
        // highlight. Drawables are loaded from the activity's resources with no theme.
        tab1.setBackground(editWordActivity.resources.getDrawable(R.drawable.pan_sec_click, (Resources.Theme) null));
        tab2.setBackground(editWordActivity.resources.getDrawable(R.drawable.pan_edit, (Resources.Theme) null));
        tab3.setBackground(editWordActivity.resources.getDrawable(R.drawable.pan_sec_click, (Resources.Theme) null));
        tab4.setBackground(editWordActivity.resources.getDrawable(R.drawable.pan_sec_click, (Resources.Theme) null));
        tab5.setBackground(editWordActivity.resources.getDrawable(R.drawable.pan_sec_click, (Resources.Theme) null));
        // Replaces the entry at tabIndex instead of adding one, so values keeps one entry per row.
        editWordActivity.values.set(tabIndex, "TIME2");
    }

}
