package com.obrodex.baselib.base;

/**
 * The common part of every server answer: code ("100" is success) and message.
 */
public class BaseJsonBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
