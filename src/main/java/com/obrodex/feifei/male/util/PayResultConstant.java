/*
 * AliPayUtils calls one of these per payment, on the main thread.
 */
package com.obrodex.feifei.male.util;

/**
 * 支付结果回调
 */
public interface PayResultConstant {

    void paySuccess();

    void payFail();
}
