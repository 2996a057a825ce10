package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM demo module's GroupEvent (not served by any registry here): no events to relay. */
public class GroupEvent {

    private static final GroupEvent instance = new GroupEvent();

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
