package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory (not served by any registry here). There is no
 * WeChat to pay through: a pay request is answered, on the main thread, by the app's broadcast
 * "wxpay" with extra "message" = "fail".
 */
public class WXAPIFactory {

    /** The message every payment ends with; only a test in this package may change it. */
    static String payMessage = "fail";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent("wxpay")
                                .setPackage(context.getPackageName())
                                .putExtra("message", payMessage));
                    }
                });
                return true;
            }
        };
    }
}
