package com.tencent.qcloud.ui;

import android.content.Context;

/** Stand-in for the Tencent IM demo module's MyApplication (not served by any registry here). */
public class MyApplication {

    /**
     * Nothing to keep: the stand-ins need no application context.
     */
    public static void init(Context context) {
    }
}
