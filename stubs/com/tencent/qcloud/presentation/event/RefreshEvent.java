package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM demo module's RefreshEvent (not served by any registry here): no events to relay. */
public class RefreshEvent {

    private static final RefreshEvent instance = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
