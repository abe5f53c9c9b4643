/*
 * Conversation list adapter binding each IM conversation's peer name, last message text and the
 * time of that message into chatlist_item rows.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.zchat.ui.utils.TimeFormat;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * IM 会话列表: 对方名字、最后一条消息和时间。
 */
public class ChatListAdapter1 extends RecyclerArrayAdapter<Conversation> {
    public ChatListAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Conversation>(parent, R.layout.chatlist_item) {
            @Override
            public void setData(Conversation conv) {
                // Without target info the name falls back to the raw target id.
                UserInfo target = (UserInfo) conv.getTargetInfo();
                ((TextView) $(R.id.tv_patname)).setText(target == null ? conv.getTargetId() : target.getDisplayName());
                // Only text messages show their content; any other content type, or no message at
                // all, shows the unknown string. The time comes from the message's create time
                // through TimeFormat and is blank when there is no message.
                Message last = conv.getLatestMessage();
                ((TextView) $(R.id.tv_content)).setText(last != null && last.getContent() instanceof TextContent
                        ? ((TextContent) last.getContent()).getText() : getContext().getString(R.string.unknown));
                ((TextView) $(R.id.tv_time)).setText(last == null ? "" : new TimeFormat(getContext(), last.getCreateTime()).getTime());
            }
        };
    }
}
