/*
 * On each click, switches the host HomeActivity to tab 4 through selectTab(4).
 */
package app.box.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;

public final class TabFourClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public TabFourClickListener(HomeActivity activity){this.activity=activity;}
    @Override
    public final void onClick(View v){ activity.selectTab(4); }
}
