/*
 * Turns a raw string map from a payment result into three fields: "resultStatus", "result" and
 * "memo". The getters return an empty string for any of these that was missing. toString prints
 * the stored values as they are, so a missing one shows as "null" there.
 */
package com.garvetia.bqr.bean;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so every getter then returns "".
        if (rawResult == null) {
            return;
        }

        // Keys other than the three known names are ignored. TextUtils.equals compares null
        // safely, so a null key matches nothing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return this.resultStatus != null ? this.resultStatus : "";
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return this.memo != null ? this.memo : "";
    }

    /**
     * @return the result
     */
    public String getResult() {
        return this.result != null ? this.result : "";
    }
}
