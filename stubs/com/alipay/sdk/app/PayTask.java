package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (not served by any registry here). There is no Alipay to
 * pay through, so payment ends unpaid: resultStatus "6001" (cancelled).
 */
public class PayTask {

    /** The resultStatus every payment ends with; only a test in this package may change it. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order; blocking, so not on the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
