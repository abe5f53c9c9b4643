/*
 * An edit text that shows a clear icon on the right while it holds text. An ACTION_UP touch over
 * that icon empties it. The text watcher shows and hides the icon, and the touch handler checks
 * the icon is showing before clearing.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框: 有内容时右侧显示清除图标, 点击清空。
 */
public class MyEditTextDel extends AppCompatEditText {
    private final Drawable delDrawable;

    public MyEditTextDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        delDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // 48 by 48 pixel bounds here fix both the drawn size and the hit area.
        delDrawable.setBounds(0, 0, 48, 48);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so the icon appears on the first char and disappears
                // when the text becomes empty, including after the clear in onTouchEvent.
                setCompoundDrawables(null, null, s.length() > 0 ? delDrawable : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. For a view 600 wide with
        // right padding 20, a release at x greater than 532 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - delDrawable.getBounds().width()) {
            setText("");
        }
        // Always passes the event on, so normal cursor and focus handling still runs after a
        // clear.
        return super.onTouchEvent(event);
    }
}
