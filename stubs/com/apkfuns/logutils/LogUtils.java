/** Stand-in for LogUtils (com.apkfuns.logutils, not served by any registry here): writes to android.util.Log. */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Logs the next message under the given tag. */
    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {
        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void e(Object msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
