package evnevia.core.event;

/**
 * No payload, so receivers cannot tell which recipe changed.
 */
public class TaskRecipeEvent {
    // 菜谱 收藏 点赞 通知刷新
}
