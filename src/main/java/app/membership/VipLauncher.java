package app.membership;

/**
 * 确认对话框的确认动作（a.g.b.f.H 在确认按钮上调用 open）
 */
public interface VipLauncher {
    void open();
}
