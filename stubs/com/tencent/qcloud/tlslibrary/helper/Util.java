package com.tencent.qcloud.tlslibrary.helper;

import android.content.Context;
import android.widget.Toast;

import tencent.tls.platform.TLSErrInfo;

/** Stand-in for the Tencent TLS demo module's Util (not served by any registry here). */
public class Util {

    /**
     * Shows the error's message.
     */
    public static void notOK(Context context, TLSErrInfo errInfo) {
        Toast.makeText(context, errInfo.msg, Toast.LENGTH_SHORT).show();
    }
}
