/*
 * On each click, switches the host HomeActivity to tab 2 by calling selectTab(2).
 */
package app.box.ui;

import android.view.View;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;

public final class HomeTabClickListener2 implements View.OnClickListener {
    public final HomeActivity activity;
    public HomeTabClickListener2(HomeActivity activity){this.activity=activity;}
    @Override
    public final void onClick(View v){ activity.selectTab(2); }
}
