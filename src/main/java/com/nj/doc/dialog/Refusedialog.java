/*
 * Centered XPopup dialog for entering a refusal reason. Cancel closes it; OK closes it and passes
 * the typed text to the listener set through setOnCommintListener.
 */
package com.nj.doc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.nj.doc.R;

/**
 * 拒绝订单: 输入拒绝原因后确定。
 */
public class Refusedialog extends CenterPopupView {
    private OnSubmitListener listener;

    public Refusedialog(Context context) {
        super(context);
    }

    public Refusedialog setOnCommintListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_refuse;
    }

    @Override
    protected void initPopupContent() {
        // Declared final so the click listener below can read it; it is looked up once, when the
        // content is set up.
        final EditText reason = findViewById(R.id.ed_reason);
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The text is passed as typed, so an empty reason arrives as an empty string.
                    listener.onsubmit(reason.getText().toString());
                }
            }
        });
    }

    public interface OnSubmitListener {
        void onsubmit(String str);
    }
}
