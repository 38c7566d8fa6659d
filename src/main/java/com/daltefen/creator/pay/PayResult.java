package com.daltefen.creator.pay;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from a payment: "resultStatus" ("9000" paid, "8000"
 * being confirmed, anything else failed), "result" and "memo".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A missing key leaves its field null, and "memo" is not read. A null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
