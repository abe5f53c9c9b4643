/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup whose content layout is
 * inflated on first show and shown in a Dialog (at the bottom, or below the view it is attached to).
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            initPopupContent();
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (popupInfo.atView != null) {
                int[] location = new int[2];
                popupInfo.atView.getLocationOnScreen(location);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP;
                // With PopupPosition.Top the popup's top edge sits at the view's top edge and
                // covers the view, while XPopup opens it above the view. Every other position,
                // Left and Right included, puts it just below the view.
                params.y = popupInfo.popupPosition == PopupPosition.Top ? location[1] : location[1] + popupInfo.atView.getHeight();
                window.setAttributes(params);
            } else {
                window.setGravity(getGravity());
            }
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
