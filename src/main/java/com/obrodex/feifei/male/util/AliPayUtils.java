/*
 * Starts an Alipay app payment from a signed order string and tells the registered
 * PayResultConstant whether it was paid.
 */
package com.obrodex.feifei.male.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：PayTask blocks, so it runs on a background thread; the result is reported on the
 * main thread ("9000" is paid).
 */
public class AliPayUtils {

    private Activity activity;
    private PayResultConstant payResultConstant;

    public AliPayUtils(Context context, Activity activity) {
        this.activity = activity;
    }

    public void setPayResultConstant(PayResultConstant payResultConstant) {
        this.payResultConstant = payResultConstant;
    }

    /**
     * 调起支付宝支付
     */
    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only this boolean crosses to the main thread; any status other than "9000",
                // including a missing one, counts as failed.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, so it may be set after
                        // payV2 is called; if none is set the result is dropped.
                        if (payResultConstant == null) {
                            return;
                        }
                        if (paid) {
                            payResultConstant.paySuccess();
                        } else {
                            payResultConstant.payFail();
                        }
                    }
                });
            }
        }).start();
    }
}
