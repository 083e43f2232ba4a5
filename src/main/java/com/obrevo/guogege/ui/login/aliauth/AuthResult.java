/*
 * Parses an Alipay auth result string made of semicolon-separated key={value} parts. It then
 * splits the result value on & into key="value" pairs to pick out the result code and the open id.
 * Fields stay null when the input is empty or a key is absent.
 */
package com.obrevo.guogege.ui.login.aliauth;

import android.text.TextUtils;

/**
 * 支付宝授权结果, 解析 resultStatus={..};memo={..};result={..}
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String alipayOpenId;

    public AuthResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result"; swapping
            // the branches would store the status in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part);
            } else if (part.startsWith("result")) {
                result = getValue(part);
            } else if (part.startsWith("memo")) {
                memo = getValue(part);
            }
        }
        // result 里是 key="value" 以 & 连接
        if (result != null) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code")) {
                    resultCode = unquote(pair);
                } else if (pair.startsWith("alipay_open_id")) {
                    alipayOpenId = unquote(pair);
                }
            }
        }
    }

    /**
     * Takes the text between the first ={ and the last }, so memo={abc} gives abc; a part without
     * that shape gives an empty string.
     */
    private String getValue(String part) {
        int start = part.indexOf("={");
        int end = part.lastIndexOf("}");
        if (start < 0 || end < start) {
            return "";
        }
        return part.substring(start + 2, end);
    }

    /**
     * Drops everything up to the first = and removes every quote, so result_code="x" gives x.
     */
    private String unquote(String pair) {
        int i = pair.indexOf('=');
        return pair.substring(i + 1).replace("\"", "");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
