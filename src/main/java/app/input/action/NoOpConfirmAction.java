package app.input.action;

import app.membership.ConfirmAction;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;

/**
 * Stateless, so one shared INSTANCE serves all callers; open() has no visible effect.
 */
public final class NoOpConfirmAction implements ConfirmAction {
    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    @Override
    public final void open() {
        // only reads the static field; the value is not used
        int key = VipActivity.NO_VALUE;
    }
}
