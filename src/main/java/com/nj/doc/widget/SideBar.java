/*
 * A vertical A–Z plus "#" index bar. It draws each letter in an equal slice of its height. On
 * touch it maps the y position to a letter, reports each new letter to the listener once and shows
 * it in an optional dialog TextView. The chosen index is state shared between the touch handler
 * and onDraw, which highlights it.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条: 触摸到某个字母时回调, 并在提示框里显示该字母。
 */
public class SideBar extends View {
    /**
     * The order here sets both the drawing order and the touch mapping. There are 27 entries.
     */
    public static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no letter is active. Reset on ACTION_UP.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextSize(24);
    }

    public void setTextView(TextView dialog) {
        textDialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, so any remainder of the height below the last slice stays empty.
        int singleHeight = getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#4C78FF") : Color.parseColor("#666666"));
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2;
            // Draws each letter with its baseline at the bottom of its slice. With a height of
            // 540, each slice is 20, and "A" sits at y 20.
            canvas.drawText(letters[i], x, singleHeight * (i + 1), paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Converts the touch y to a slice index. With a height of 540 and y 100, 100 / 540 * 27
        // gives 5, which is "F". A y outside the view gives an index that the range check below
        // rejects.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // On release, clears the highlight and hides the dialog. Otherwise the listener and dialog
        // update only when the index moves to a new valid letter, so dragging within one letter
        // fires once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textDialog != null) {
                textDialog.setText(letters[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            // Recorded after the callbacks, so the comparison above catches the next change.
            choose = index;
        }
        // Redraws on every event so the highlight follows choose.
        invalidate();
        // Consumes every touch event, so this view keeps receiving the whole gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
