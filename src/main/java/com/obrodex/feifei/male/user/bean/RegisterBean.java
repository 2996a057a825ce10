package com.obrodex.feifei.male.user.bean;

import com.obrodex.baselib.base.BaseJsonBean;

/**
 * Register response: the new member's id.
 */
public class RegisterBean extends BaseJsonBean {

    private int tmiId;

    public int getTmiId() {
        return tmiId;
    }
}
