/*
 * Centered XPopup dialog with six text fields. Cancel just closes it. OK closes it and passes the
 * six field texts to the listener set by setOnCommintListener, in the order of the listener's
 * parameters.
 */
package com.nj.doc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.nj.doc.R;

/**
 * 添加私有药品: 名称、规格、厂家、用法用量、价格、说明书。
 */
public class AddMediaDialog extends CenterPopupView {
    private OnSubmitListener listener;

    public AddMediaDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained while building the popup.
     */
    public AddMediaDialog setOnCommintListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_adddrug;
    }

    @Override
    protected void initPopupContent() {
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
                    // No trimming or checks are done: empty fields arrive as empty strings, and
                    // price stays text.
                    listener.onsubmit(text(R.id.ed_name), text(R.id.ed_guige), text(R.id.ed_changjia),
                            text(R.id.ed_dosage), text(R.id.ed_price), text(R.id.ed_instructions));
                }
            }
        });
    }

    private String text(int id) {
        // Each id passed here must be an EditText in dialog_adddrug, or the cast throws.
        return ((EditText) findViewById(id)).getText().toString();
    }

    public interface OnSubmitListener {
        void onsubmit(String ednlame, String etguige, String etchangjia, String dosage, String price, String instructions);
    }
}
