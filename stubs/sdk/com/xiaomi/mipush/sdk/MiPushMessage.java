// Stand-in for the MiPush SDK (com.xiaomi.mipush.sdk; not served): only the members the app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message; its content is the payload the sender gave. */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String content;
    private String title;
    private String description;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    @Override
    public String toString() {
        return "MiPushMessage{" + messageId + ", " + content + "}";
    }
}
