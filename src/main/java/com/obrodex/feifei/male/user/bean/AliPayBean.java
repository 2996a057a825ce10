package com.obrodex.feifei.male.user.bean;

/**
 * Alipay parameters of pay/order_record: the signed order string.
 */
public class AliPayBean {

    private String alipayAppPay;

    public String getAlipayAppPay() {
        return alipayAppPay;
    }
}
