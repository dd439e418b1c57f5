package app.ime.ui.model;

/**
 * 发出文字等待提示记录
 */
public class PendingEntry {
    public int state;   // 等待时间（秒），-1 表示无需等待
    public String text; // 消息文字内容
    /**
     * Matched against the service's sendTime before the text is committed.
     */
    public long id;     // 消息标识

    public PendingEntry(int state, String text, long id) {
        this.state = state;
        this.text = text;
        this.id = id;
    }
}
