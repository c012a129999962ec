package evnevia.core.event;

/**
 * Holds no fields; the event type alone is the request.
 */
public class TaskToHot {
    //烤箱 请求 热点
}
