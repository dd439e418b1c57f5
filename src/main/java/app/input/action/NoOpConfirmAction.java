/*
 * Passing this to UiUtils.confirm gives a dialog whose positive button only closes it, because
 * AlertDialog dismisses itself after any button click.
 */
package app.input.action;

import app.membership.ConfirmAction;

/**
 * Stateless, so one shared INSTANCE serves all callers; open() has no visible effect.
 */
public final class NoOpConfirmAction implements ConfirmAction {
    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    @Override
    public final void open() {
    }
}
