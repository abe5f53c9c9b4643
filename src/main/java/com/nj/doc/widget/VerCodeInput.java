/*
 * A numeric edit text limited to CODE_LENGTH chars. A text watcher hands the full code to a
 * callback whenever the text reaches that length.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框: 输满 6 位数字即回调。
 */
public class VerCodeInput extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;
    private OnInputCompleteCallback callback;

    public VerCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops the text from ever exceeding 6 chars, so the check in
        // afterTextChanged can only match at exactly 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly 6 chars, for example when one digit of
                // a full code is replaced. Nothing fires while no callback is set.
                if (s.length() == CODE_LENGTH && callback != null) {
                    callback.onInputCompleteListener(s.toString());
                }
            }
        });
    }

    /**
     * Pass null to stop the callbacks.
     */
    public void setOnInputCompleteListener(OnInputCompleteCallback callback) {
        this.callback = callback;
    }

    public interface OnInputCompleteCallback {
        void onInputCompleteListener(String str);
    }
}
