package app.membership;

/**
 * 标记一次发送中等待动画结束后要继续的任务
 */
public interface Tag {
}
