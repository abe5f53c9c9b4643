/* Stand-in for JMessage (cn.jpush.im), which no registry serves: key-value content. */
package cn.jpush.im.android.api.content;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {
    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * Only string values here, where JMessage also keeps numbers and booleans.
     */
    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
