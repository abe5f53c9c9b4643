/*
 * Doctor-side chat input bar built entirely in code as a vertical stack of two horizontal rows,
 * with no layout file. The send button is wired here, while the picture and tab views are exposed
 * through getters so the host attaches its own click handling; the send logic itself comes from
 * the listener passed to setMenuClickListener.
 */
package com.nj.chatdocinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.chatdocinput.listener.OnMenuClickListener;

/**
 * 医生端聊天输入栏: 输入框、发送、图片, 下面一排查看档案与开处方。
 */
public class ChatInputDocView extends LinearLayout {
    private final EditText inputView;
    private final Button sendButton;
    private final TextView selectPic;
    private final TextView bottomTab1;
    private final TextView bottomTab2;
    private OnMenuClickListener menuClickListener;

    public ChatInputDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        inputView = new EditText(context);
        // Width 0 with weight 1 makes the input fill whatever space the picture and send views
        // leave.
        inputRow.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        selectPic = new TextView(context);
        selectPic.setText("图片");
        inputRow.addView(selectPic);
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton);
        addView(inputRow);
        LinearLayout tabRow = new LinearLayout(context);
        bottomTab1 = new TextView(context);
        bottomTab1.setText("患者档案");
        // Both tabs use width 0 and weight 1, so they split the row evenly.
        tabRow.addView(bottomTab1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomTab2 = new TextView(context);
        bottomTab2.setText("开处方");
        tabRow.addView(bottomTab2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tabRow);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = inputView.getText();
                // The input is cleared only when a listener exists and returns true; otherwise the
                // typed text stays for another try.
                if (menuClickListener != null && menuClickListener.onSendTextMessage(text)) {
                    inputView.setText("");
                }
            }
        });
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public EditText getInputView() {
        return inputView;
    }

    public View getselectpic() {
        return selectPic;
    }

    public View getbottomtab1() {
        return bottomTab1;
    }

    public View getbottomtab2() {
        return bottomTab2;
    }

    //问诊结束后不能再发送
    public void setInputEnabled(boolean enabled) {
        // bottomTab1 is not touched here, so it stays clickable while sending, pictures and
        // prescribing are switched.
        inputView.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        selectPic.setEnabled(enabled);
        bottomTab2.setEnabled(enabled);
    }

}
