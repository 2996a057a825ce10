package com.tencent.qcloud.ui.model;

/** Stand-in for the Tencent IM demo module's FriendshipInfo (not served by any registry here): no cache to clear. */
public class FriendshipInfo {

    private static final FriendshipInfo instance = new FriendshipInfo();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
