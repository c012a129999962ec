// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk; not served): only the members called. The push
// service hands a message (and a command result) in an intent under these keys; Umeng's push library
// reads a clicked notification's message under KEY_MESSAGE.
package com.xiaomi.mipush.sdk;

public class PushMessageHelper {
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
}
