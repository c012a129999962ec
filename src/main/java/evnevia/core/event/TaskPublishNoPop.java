package evnevia.core.event;

/***
 * 小益问题发布 成功 发布Event
 */
public class TaskPublishNoPop {
}
