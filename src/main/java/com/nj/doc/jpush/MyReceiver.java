/*
 * Handles JPush broadcasts and acts only on custom-message intents, ignoring every other action.
 * The EXTRA_MESSAGE JSON is parsed into an OrdNotciceMessage, flagged unread and posted on the
 * default EventBus.
 */
package com.nj.doc.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.nj.doc.notice.OrdNotciceMessage;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息: 订单或通知, 转成 OrdNotciceMessage 发到 EventBus
 * (首页收 MessageNotice, 消息通知页收 OrdNotciceMessage)。
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            OrdNotciceMessage message = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), OrdNotciceMessage.class);
            // Set before posting, so every subscriber receives the message already flagged unread.
            message.setUread(true);
            EventBus.getDefault().post(message);
        }
    }
}
