package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Tencent IM SDK's TIMManager (not served by any registry here). Login accepts
 * any identifier that comes with a signature and answers on the main thread, as the SDK does.
 */
public class TIMManager {

    private static final TIMManager instance = new TIMManager();
    private TIMUserConfig userConfig;

    public static TIMManager getInstance() {
        return instance;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    /**
     * Logs in to IM; an empty identifier or signature fails with code 6206.
     */
    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                    if (callBack != null) {
                        callBack.onError(6206, "invalid identifier or user signature");
                    }
                    return;
                }
                if (userConfig != null && userConfig.connectionListener != null) {
                    userConfig.connectionListener.onConnected();
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
