/*
 * An edit text with an eye icon on the right. Each ACTION_UP over the icon flips between masked
 * and plain text.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 可隐藏内容的输入框: 点击右侧的眼睛图标在明文与密文之间切换。
 */
public class MyEditTextPass extends AppCompatEditText {
    private final Drawable eyeDrawable;
    /**
     * Starts false, so the first tap masks the text. The masking is applied only through
     * onTouchEvent.
     */
    private boolean hidden;

    public MyEditTextPass(Context context, AttributeSet attrs) {
        super(context, attrs);
        eyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        // Explicit bounds are needed because setCompoundDrawables does not size the drawable. The
        // 48 pixel width is also the hit area used in onTouchEvent.
        eyeDrawable.setBounds(0, 0, 48, 48);
        setCompoundDrawables(null, null, eyeDrawable, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test: the release x must fall within the icon width, measured inward from the right
        // padding.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - eyeDrawable.getBounds().width()) {
            hidden = !hidden;
            setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end after the new transformation method is applied.
            setSelection(length());
        }
        return super.onTouchEvent(event);
    }
}
