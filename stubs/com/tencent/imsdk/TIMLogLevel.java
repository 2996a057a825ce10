package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK's TIMLogLevel (not served by any registry here). */
public enum TIMLogLevel {
    DEBUG
}
