/*
 * Parses an auth result map once, in the constructor. It keeps resultStatus, then splits result on
 * '&' into name=value fields, picks out result_code and auth_code, and can strip surrounding
 * quotes. A null map or a null result leaves the missing fields null.
 */
package com.jt.hanyong.main.pay;

import java.util.Map;

/**
 * The result map of an Alipay auth call: resultStatus, and in result the fields result_code
 * ("200" = granted) and auth_code, joined by '&amp;'.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Example: result_code="200"&auth_code="A1" with removeBrackets gives resultCode 200 and
        // authCode A1. A field without '=' is skipped, and a later field with the same prefix
        // overwrites an earlier one.
        for (String field : result.split("&")) {
            int eq = field.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = field.substring(eq + 1);
            // The length check keeps a value that is a single quote character from being cut.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if (field.startsWith("result_code")) {
                resultCode = value;
            } else if (field.startsWith("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
