package com.tencent.qcloud.ui.utils;

/** Stand-in for the Tencent IM demo module's PushUtil (not served by any registry here): no message notifications. */
public class PushUtil {

    private static final PushUtil instance = new PushUtil();

    public static PushUtil getInstance() {
        return instance;
    }
}
