package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry here): just the drawable's resource id. */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable it was made from (stand-in only). */
    public int getResourceId() {
        return resourceId;
    }
}
