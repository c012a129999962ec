package evnevia.core.event;

//问题详情 有未知错误 需要刷新时间
public class XiaoErrorEvent {
}
