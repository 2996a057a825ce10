package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry here). */
public abstract class OverlayOptions {
}
