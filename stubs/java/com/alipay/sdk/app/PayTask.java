// Stand-in for the Alipay payment SDK (a billing service): it never pays; payV2 always answers resultStatus "4000" (payment failed), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's "order payment failed" status; "9000" (paid) is never returned. */
    public static final String RESULT_STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /** Returns at once with the keys Alipay results carry: resultStatus, result, memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay SDK not available");
        return result;
    }
}
