package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/** Stand-in for the Tencent IM demo module's LoginBusiness (not served by any registry here). */
public class LoginBusiness {

    /**
     * Logs in to IM; callBack may be null.
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }
}
