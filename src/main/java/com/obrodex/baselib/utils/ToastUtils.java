/*
 * Shows short toasts through APP's application context, which has to exist already.
 */
package com.obrodex.baselib.utils;

import android.widget.Toast;

import com.obrodex.baselib.app.APP;

/**
 * Toasts on the application's context.
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(APP.getMyApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
