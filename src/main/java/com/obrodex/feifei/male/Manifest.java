/*
 * Holds the app's custom push-receive permission name as a string constant.
 */
package com.obrodex.feifei.male;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.obrodex.feifei.male.permission.MIPUSH_RECEIVE";
    }
}
