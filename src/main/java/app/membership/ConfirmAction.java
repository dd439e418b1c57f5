/*
 * One-method interface, so a lambda can serve as a dialog's positive action, as in showVipDialog.
 */
package app.membership;

/**
 * 确认对话框的确认动作（UiUtils.confirm 在确认按钮上调用 open）
 */
public interface ConfirmAction {
    void open();
}
