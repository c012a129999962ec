// Stand-in for the DCloud uni-app mini-program SDK (not served): the host's generic callback.
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}
