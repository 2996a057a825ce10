package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay (not served by any registry here): one entry in a BaiduMap's overlay list. */
public class Overlay {

    private final BaiduMap map;
    private final OverlayOptions options;

    Overlay(BaiduMap map, OverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    /** The options it was added with (stand-in only). */
    public OverlayOptions getOptions() {
        return options;
    }

    public void remove() {
        map.remove(this);
    }
}
