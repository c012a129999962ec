package evnevia.core.event;

/**
 * No payload, so receivers cannot tell which work was published.
 */
public class TaskWorksEvent {
    //作品 发布 通知刷新
}
