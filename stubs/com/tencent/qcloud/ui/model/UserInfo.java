package com.tencent.qcloud.ui.model;

/** Stand-in for the Tencent IM demo module's UserInfo (not served by any registry here): the IM identifier and signature. */
public class UserInfo {

    private static final UserInfo instance = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
