package com.tencent.mm.opensdk.modelpay;

/** Stand-in for the WeChat open SDK's PayReq (not served by any registry here): the pay parameters. */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
