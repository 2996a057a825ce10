package com.obrodex.feifei.male.main.bean;

/**
 * An order pushed to the runner (the push content, JSON). toType is the customer's label
 * (帮我买, 帮我送, 帮我取); lat and lon are where the order is.
 */
public class PushOrderBean {

    private String toId;
    private String toType;
    private String firstAddress;
    private String secondAddress;
    private String toMyselfPhone;
    private String toThirdPartyPhone;
    private String toAddTime;
    private String toActionTime;
    private String toDesp;
    private String tacfName;
    private String lat;
    private String lon;

    public String getToId() {
        return toId;
    }

    public String getToType() {
        return toType;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public String getSecondAddress() {
        return secondAddress;
    }

    public String getToMyselfPhone() {
        return toMyselfPhone;
    }

    public String getToThirdPartyPhone() {
        return toThirdPartyPhone;
    }

    public String getToAddTime() {
        return toAddTime;
    }

    public String getToActionTime() {
        return toActionTime;
    }

    public String getToDesp() {
        return toDesp;
    }

    public String getTacfName() {
        return tacfName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
