/*
 * Shows short messages through two cached Toast objects. A plain text toast is reused by the
 * showToast overloads via showToastnormal. A centred custom-layout toast with a status icon is
 * reused by showToastsu, showToastfail and showToasttip via showToastmy. Both are built once from
 * the application context, and afterwards only their text, icon and duration change before show is
 * called again.
 */
package com.nj.doc.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.doc.R;

/**
 * 用作显示Toast的工具类
 */

public class ToastUtil {
    private static Toast toast = null;
    private ToastUtil() {
        // Throwing keeps the class from being instantiated, even through reflection.
        throw new AssertionError();
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, int message) {
        // Resolves the string resource id, then shows it for Toast.LENGTH_SHORT.
        showToast(context, context.getResources().getString(message));
        
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, int message, int duration) {
        showToast(context, context.getResources().getString(message), duration);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, CharSequence message) {
        showToastnormal(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastsu(Context context, CharSequence message) {
        showToastmy(context, message, Toast.LENGTH_SHORT,1);
    }

    public static void showToastfail(Context context, CharSequence message) {
        showToastmy(context, message, Toast.LENGTH_SHORT,2);
    }

    public static void showToasttip(Context context, CharSequence message) {
        showToastmy(context, message, Toast.LENGTH_SHORT, 0);
    }
    /**
     * 显示Toast
     */
    public static void showToast(Context context, String message, int duration, Object... args) {
        // message is a String.format pattern, filled with args before display.
        showToastnormal(context, String.format(message, args), duration);
    }

    private static Toast mViewToast;

    /**
     * 显示Toast
     *
     * @param message
     * @param duration
     */
    public static void showToastnormal(Context context, CharSequence message, int duration) {
        //静态的 toast 只拿应用的 context, 不让它留住某个 Activity
        if (mViewToast == null) mViewToast = Toast.makeText(context.getApplicationContext(), message, duration);

        // Later calls ignore context entirely; the cached toast just gets the new text and
        // duration.
        mViewToast.setText(message);
        mViewToast.setDuration(duration);
        mViewToast.show();
    }

    /**
     * 自定义toast
     *
     * @param context
     * @param message
     * @param duration
     * @param style 0-提示 1-成功 2-失败
     */
    public static void showToastmy(Context context, CharSequence message, int duration, int  style) {
        // The first call inflates widget_toast and picks the icon; later calls reuse that view and
        // look up tv_info and iv_statiu inside it again.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater  inflater = LayoutInflater.from(context.getApplicationContext());
            View toast_l = inflater.inflate(R.layout.widget_toast, null);
            ImageView iv_statiu = toast_l.findViewById(R.id.iv_statiu);
            TextView tv_info = toast_l.findViewById(R.id.tv_info);
            // Style 1 shows the success icon, 2 the failure icon, and any other value, including
            // 0, the tip icon.
            if (style == 1){
                iv_statiu.setBackgroundResource(R.mipmap.toast_su);
            }else if (style == 2 ){
                iv_statiu.setBackgroundResource(R.mipmap.toast_fail);
            }else {
                iv_statiu.setBackgroundResource(R.mipmap.toast_tips);
            }
            tv_info.setText(message);
            toast.setView(toast_l);
            toast.show();
        } else {
            TextView tv_info = toast.getView().findViewById(R.id.tv_info);
            tv_info.setText(message);
            ImageView iv_statius = toast.getView().findViewById(R.id.iv_statiu);
            if (style == 1){
                iv_statius.setBackgroundResource(R.mipmap.toast_su);
            }else if (style == 2 ){
                iv_statius.setBackgroundResource(R.mipmap.toast_fail);
            }else {
                iv_statius.setBackgroundResource(R.mipmap.toast_tips);
            }
            // Duration is reset on each call, since the cached toast otherwise keeps the one from
            // its first creation.
            toast.setDuration(duration);
            toast.show();
        }

    }
}
