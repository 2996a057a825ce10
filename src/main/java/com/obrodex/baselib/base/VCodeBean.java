package com.obrodex.baselib.base;

/**
 * 验证码: the answer to a verification code request.
 */
public class VCodeBean extends BaseJsonBean {

    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
