package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMUserStatusListener (not served by any registry here). */
public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
