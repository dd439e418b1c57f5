/*
 * Makes a tap on its settings row toggle switch5 by calling performClick, which also fires the
 * switch's checked-change listener.
 */
package app.box.ui;

import android.view.View;

public final class ForwardSwitch5ClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public ForwardSwitch5ClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.switch5.performClick();
    }

}
