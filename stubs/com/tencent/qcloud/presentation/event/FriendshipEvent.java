package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM demo module's FriendshipEvent (not served by any registry here): no events to relay. */
public class FriendshipEvent {

    private static final FriendshipEvent instance = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
