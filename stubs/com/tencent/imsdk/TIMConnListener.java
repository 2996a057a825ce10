package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMConnListener (not served by any registry here). */
public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
