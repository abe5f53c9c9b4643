/* Stand-in for JMessage (cn.jpush.im), which no registry serves: a message's body. */
package cn.jpush.im.android.api.content;

import com.alibaba.fastjson.JSON;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
