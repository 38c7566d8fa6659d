// Plain stand-in for the Alipay SDK (not served here; nothing is paid and no server is contacted):
// payV2 always answers "6001" (the user cancelled). Only a test may ask for another result status,
// through setNextResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result status of the next payV2 call (then back to "6001"). */
    public static void setNextResultStatusForTest(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sNextResultStatus != null ? sNextResultStatus : CANCELLED;
        sNextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // The Alipay SDK's result map also carries a "memo" entry; this one has none.
        result.put("result", "");
        return result;
    }
}
