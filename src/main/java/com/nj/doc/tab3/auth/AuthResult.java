/*
 * Parses the map from an Alipay authorization. resultStatus and result are read directly, and
 * result is split on '&' into key=value pairs kept in fields. The getters look up result_code,
 * auth_code, user_id and app_id there and return null when a key is absent or result was null.
 */
package com.nj.doc.tab3.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权结果: resultStatus、result, 以及 result 中的 result_code、auth_code、user_id、app_id。
 */
public class AuthResult {
    private final String resultStatus;
    private final String result;
    private final Map<String, String> fields = new HashMap<>();

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // Skips pieces with no '=' or an empty key. Only the first '=' splits, so a=b=c
                // stores b=c under a, and a repeated key keeps its last value.
                if (eq > 0) {
                    String value = pair.substring(eq + 1);
                    // Strips one pair of enclosing double quotes, e.g. "200" becomes 200; the
                    // length check keeps a lone quote character unchanged.
                    if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                        value = value.substring(1, value.length() - 1);
                    }
                    fields.put(pair.substring(0, eq), value);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return fields.get("result_code");
    }

    public String getAuthCode() {
        return fields.get("auth_code");
    }

    public String getUserId() {
        return fields.get("user_id");
    }

    public String getAppId() {
        return fields.get("app_id");
    }
}
