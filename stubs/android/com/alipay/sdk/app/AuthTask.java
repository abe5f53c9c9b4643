/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk), a sign-in service that can't be had
 * here: it grants every request, answering with an auth code and user id derived from the auth
 * string it is given, in the result format the app parses.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /**
     * Ignores the activity, which Alipay uses to show sign-in.
     */
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String appId = "";
        for (String pair : authInfo.split("&")) {
            if (pair.startsWith("app_id=")) {
                appId = pair.substring("app_id=".length());
            }
        }
        String digest = Integer.toHexString(authInfo.hashCode());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&app_id=" + appId + "&auth_code=" + digest
                + "&user_id=2088" + Long.toString(Math.abs((long) authInfo.hashCode()) % 100000000000L));
        return result;
    }
}
