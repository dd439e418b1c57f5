package app.box.ui;

import android.view.View;

/**
 * A row click toggles switch4 through performClick, which fires its listeners.
 */
public final class ProxyClickListener implements View.OnClickListener {
    public final SettingsFragment owner;
    public ProxyClickListener(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.switch4.performClick(); }
}
