package com.jt.hanyong.main.pay;

import java.util.Map;

/** The result map of an Alipay payV2 call: resultStatus ("9000" = paid), result, memo. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    private final Map<String, String> rawResult;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /** Reads the three fields out of the result map. */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
