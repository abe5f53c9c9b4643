/*
 * Shows a bottom popup with two choice texts and a cancel button. Tapping a choice passes that
 * view's displayed text to the listener and closes the popup, and cancel only closes it. onCreate
 * binds the three views and routes their clicks to onViewClicked.
 */
package com.nj.doc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.nj.doc.R;

public class SexSelectPopup extends BottomPopupView {
    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    OnItemClickListener monItemClickListener;

    public SexSelectPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popwin_selectsex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills man, woman and btnCancel and connects the @OnClick handler to the three ids.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.man, R.id.woman,R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.man:
                // The listener is not null-checked. setOnItemClickListeners must be called before
                // either choice is tapped, or this line throws.
                monItemClickListener.select(man.getText().toString());
                dismiss();
                break;
            case R.id.woman:
                monItemClickListener.select(woman.getText().toString());
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener {
        public void select(String select);
    }

    /**
     * Replaces any listener set earlier. Only one listener receives selections.
     */
    public void setOnItemClickListeners(OnItemClickListener onItemClickListener) {
        monItemClickListener = onItemClickListener;
    }
}
