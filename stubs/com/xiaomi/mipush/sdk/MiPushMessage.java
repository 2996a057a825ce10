package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** Stand-in for the Xiaomi push SDK's MiPushMessage (not served by any registry here): one pushed message. */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String description;
    private String content;
    /** 1 for a pass-through message, 0 for a notification. */
    private int passThrough;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }
}
