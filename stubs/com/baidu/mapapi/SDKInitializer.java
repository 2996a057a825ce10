package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry here): nothing to set up. */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
