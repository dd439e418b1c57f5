package app.box.ui;

import android.view.View;

/**
 * A row click opens sendSpinner through performClick.
 */
public final class TabProxyClickListener3 implements View.OnClickListener {
    public final SettingsFragment owner;
    public TabProxyClickListener3(SettingsFragment owner){this.owner=owner;}
    @Override
    public final void onClick(View v){ owner.sendSpinner.performClick(); }
}
