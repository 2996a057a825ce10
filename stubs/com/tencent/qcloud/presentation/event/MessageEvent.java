package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM demo module's MessageEvent (not served by any registry here): no messages to relay. */
public class MessageEvent {

    private static final MessageEvent instance = new MessageEvent();

    public static MessageEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    public void clear() {
    }
}
