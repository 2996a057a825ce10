package com.tencent.qcloud.ui.model;

/** Stand-in for the Tencent IM demo module's GroupInfo (not served by any registry here): no cache to clear. */
public class GroupInfo {

    private static final GroupInfo instance = new GroupInfo();

    public static GroupInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
