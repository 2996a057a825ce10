/*
 * Builds a WeChat PayReq from the order values and sends it through the WeChat SDK; sending does
 * not return the outcome.
 */
package com.obrodex.feifei.male.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：the result comes back as the broadcast "wxpay", extra "message" ("success" when paid).
 */
public class WxPayUtils {

    private Context context;

    public WxPayUtils(Context context) {
        this.context = context;
    }

    /**
     * 调起微信支付
     */
    public void pay_wechat(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String packageValue, String sign) {
        // The API is created and registered with the same appId as the request, each time
        // pay_wechat is called.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }
}
