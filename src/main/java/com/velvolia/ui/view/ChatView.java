/*
 * The chat screen's body, a LinearLayout whose child views come from the layout file: title,
 * consultation time hint, pull-to-refresh message list and input bar. initModule looks the
 * children up once. The setters and getters then use those references.
 */
package com.velvolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nj.chatdocinput.ChatInputDocView;
import com.nj.chatdocinput.listener.OnMenuClickListener;
import com.nj.doc.R;

import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

/**
 * 聊天页的主体: 标题、问诊时间提示、消息列表和输入栏。
 */
public class ChatView extends LinearLayout {
    private TextView titleView;
    private TextView timeView;
    private PullToRefreshLayout ptrLayout;
    private MessageList messageList;
    private ChatInputDocView chatInput;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after the layout is inflated and before any other method. Until then every field is
     * null and the setters throw.
     */
    public void initModule() {
        titleView = findViewById(R.id.title_tv);
        timeView = findViewById(R.id.tv_chattime);
        ptrLayout = findViewById(R.id.pull_to_refresh_layout);
        messageList = findViewById(R.id.msg_list);
        chatInput = findViewById(R.id.chat_input);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void settimetext(String text) {
        timeView.setText(text);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it against this view's context.
     */
    public void settimetextcolor(int colorRes) {
        timeView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    //问诊是否可以继续输入
    public void caninput(boolean canInput) {
        // Passes the flag straight to the input view.
        chatInput.setInputEnabled(canInput);
    }

    public void setAdapter(MsgListAdapter adapter) {
        messageList.setAdapter(adapter);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        chatInput.setMenuClickListener(listener);
    }

    //键盘弹出时消息列表让出高度, 收起时恢复占满
    public void setMsgListHeight(boolean fill) {
        // A height of 0 is what LinearLayout uses with a layout weight to share the leftover
        // space. WRAP_CONTENT sizes the list to its content.
        ViewGroup.LayoutParams params = ptrLayout.getLayoutParams();
        params.height = fill ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        ptrLayout.setLayoutParams(params);
    }

    public ChatInputDocView getChatInputView() {
        return chatInput;
    }

    public MessageList getMessageListView() {
        return messageList;
    }

    public PullToRefreshLayout getPtrLayout() {
        return ptrLayout;
    }

    public interface OnKeyboardChangedListener {
        void onKeyBoardStateChanged(int state);
    }
}
