package evnevia.core.event;

/***
 * umeng 推送服务发送数据
 */
public class UmengRegisterEvent {

    //[{Event中的key值}：isLogin{Event中的value},{注册：PublishEvent中的EVENT_TYPE}："loginEject"]
}
