package com.obrodex.baselib.app;

import android.app.Application;

/**
 * The application; keeps itself for code that has no context at hand.
 */
public class APP extends Application {

    private static APP myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }

    public static APP getMyApplication() {
        return myApplication;
    }
}
