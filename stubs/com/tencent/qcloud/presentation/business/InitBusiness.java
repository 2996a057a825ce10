package com.tencent.qcloud.presentation.business;

import android.content.Context;

/** Stand-in for the Tencent IM demo module's InitBusiness (not served by any registry here). */
public class InitBusiness {

    /**
     * Nothing to set up: the IM stand-in needs no initialisation and keeps no log.
     */
    public static void start(Context context, int logLevel) {
    }
}
