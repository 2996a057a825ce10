package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

/** Stand-in for the Tencent TLS demo module's TlsBusiness (not served by any registry here). */
public class TlsBusiness {

    /**
     * Nothing to set up: TLSService keeps its state in memory.
     */
    public static void init(Context context) {
    }

    /**
     * Ends id's TLS session and logs out of IM.
     */
    public static void logout(String id) {
        TLSService.getInstance().clearUserInfo(id);
        TIMManager.getInstance().logout(null);
    }
}
