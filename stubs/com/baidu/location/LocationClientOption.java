package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry here): the settings change nothing. */
public class LocationClientOption {

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
