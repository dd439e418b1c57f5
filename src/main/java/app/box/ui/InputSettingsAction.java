/*
 * Confirm-dialog action bound to the home screen. Passing it to UiUtils.confirm puts off opening
 * the system input method settings until the positive button is pressed, and uses the activity's
 * context.
 */
package app.box.ui;

import app.membership.ConfirmAction;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;

/**
 * When open() is called, it opens the system input method settings.
 */
public final class InputSettingsAction implements ConfirmAction {
    public final HomeActivity activity;
    public InputSettingsAction(HomeActivity activity){this.activity=activity;}
    @Override
    public final void open(){
        HomeActivity a=activity;
        UiUtils.openInputSettings(a.context);
    }
}
