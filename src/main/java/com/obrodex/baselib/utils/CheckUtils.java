package com.obrodex.baselib.utils;

/**
 * Input checks.
 */
public class CheckUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
