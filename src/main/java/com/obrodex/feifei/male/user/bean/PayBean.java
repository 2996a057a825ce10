/*
 * Carries the six WeChat pay values as strings with getters only; they match the like-named
 * arguments of WxPayUtils.pay_wechat, which also takes a packageValue that this class does not
 * hold.
 */
package com.obrodex.feifei.male.user.bean;

/**
 * WeChat pay parameters of pay/order_record.
 */
public class PayBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
