package com.obrodex.feifei.male.user.bean;

import com.obrodex.baselib.base.BaseJsonBean;

/**
 * Money record response: the id of the record that the payment is made for.
 */
public class AddMoneyBean extends BaseJsonBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
