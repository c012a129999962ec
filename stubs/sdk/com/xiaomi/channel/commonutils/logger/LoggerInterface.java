// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk; not served): only the members the app calls.
package com.xiaomi.channel.commonutils.logger;

/**
 * Receives the push SDK's log lines.
 */
public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
