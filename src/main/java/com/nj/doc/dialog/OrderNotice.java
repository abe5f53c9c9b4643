/*
 * Centered XPopup dialog that shows the text given to the constructor. Its single button closes it
 * and calls accessentorder on the listener, if one is set.
 */
package com.nj.doc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.nj.doc.R;

/**
 * 新订单提醒: 显示提示文字, 点击按钮查看订单。
 */
public class OrderNotice extends CenterPopupView {
    /**
     * Stored so initPopupContent can place it in tv_content.
     */
    private final String text;
    private OnSubmitListener listener;

    public OrderNotice(Context context, String text) {
        super(context);
        this.text = text;
    }

    public OrderNotice setOnCommintListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ordernotice;
    }

    @Override
    protected void initPopupContent() {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Without a listener the button only closes the dialog.
                    listener.accessentorder();
                }
            }
        });
    }

    public interface OnSubmitListener {
        void accessentorder();
    }
}
