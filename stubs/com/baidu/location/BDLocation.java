package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation (not served by any registry here): a position and its loc type. */
public class BDLocation {

    /** A network fix (161). */
    public static final int TypeNetWorkLocation = 161;
    /** A GPS fix (61). */
    public static final int TypeGpsLocation = 61;
    /** No usable source for a fix (62). */
    public static final int TypeCriteriaException = 62;

    private double latitude;
    private double longitude;
    private int locType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
