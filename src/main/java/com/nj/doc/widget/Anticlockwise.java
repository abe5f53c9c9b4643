/*
 * Countdown built on Chronometer's one-second ticks. Each tick lowers remainSeconds and overwrites
 * the text with mm:ss, so the default elapsed-time text does not stay on screen. The listener
 * fires one tick after the display reaches 00:00.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * 倒计时: initTime 设定剩余秒数, reStart 开始每秒减一, 到 0 时回调。
 */
public class Anticlockwise extends Chronometer {
    private long remainSeconds;
    private OnTimeCompleteListener listener;

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // With 1 second left, a tick shows 00:00; the next tick finds 0, stops the
                // chronometer and calls the listener.
                if (remainSeconds <= 0) {
                    stop();
                    if (listener != null) {
                        listener.onTimeComplete();
                    }
                    return;
                }
                remainSeconds--;
                updateTimeText();
            }
        });
    }

    public void initTime(long seconds) {
        remainSeconds = seconds;
        updateTimeText();
    }

    public void reStart() {
        //setBase 会显示正计时, 改回剩余时间
        setBase(SystemClock.elapsedRealtime());
        updateTimeText();
        start();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    private void updateTimeText() {
        // Minutes are not capped at 59, so 3725 seconds shows as 62:05.
        setText(String.format(Locale.CHINA, "%02d:%02d", remainSeconds / 60, remainSeconds % 60));
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
