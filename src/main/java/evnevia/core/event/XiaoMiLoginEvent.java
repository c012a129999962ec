/*
 * Event carrying a public login flag set by its constructor.
 */
package evnevia.core.event;

public class XiaoMiLoginEvent {
    //登录 变化 标记

    public boolean isLogin;

    public XiaoMiLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
