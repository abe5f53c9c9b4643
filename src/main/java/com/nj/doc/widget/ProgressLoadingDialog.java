/*
 * A dialog built on the widget_progress layout whose label cycles through one, two and three dots
 * while it is opened through showload. The animator driving the dots is created on the first
 * showload and reused after that, and dismiss cancels it before closing.
 */
package com.nj.doc.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nj.doc.R;

public class ProgressLoadingDialog extends Dialog {
    /**
     * The animator value modulo this array's length picks an index from 0 to 2.
     */
    private String[] dotText = new String[]{"·", "··", "···"};
    TextView dian;
    ValueAnimator valueAnimator;

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.dialog_bgcolor);
        init();
    }

    private void init() {
        setContentView(R.layout.widget_progress);
        dian = findViewById(R.id.dian);
    }

    public void showload() {
        // The animator is built only once, so repeated showload calls never stack extra update
        // listeners on it.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int position = (int) animation.getAnimatedValue();
                    // ofInt(0, 3) produces values from 0 to 3, so 3 wraps to index 0. For example,
                    // 2 shows "··" and 3 shows "·" again.
                    int i = position % dotText.length;
                    dian.setText("加载中" + dotText[i]);
                }
            });
        }

        // Starting only when not already running keeps a second showload call from restarting the
        // dot cycle.
        if (valueAnimator != null && !valueAnimator.isRunning()) {
            valueAnimator.start();
        }

        // Calling plain show() instead of showload opens the dialog without starting the dots.
        show();
    }


    @Override
    public void dismiss() {
        // When the dialog is not showing, nothing happens, and super.dismiss is not called either.
        if (isShowing()) {
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            super.dismiss();
        }
    }

}
