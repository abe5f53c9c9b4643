package com.nj.doc.base;

/**
 * 首页各 tab 的回调。
 */
public class BaseMainFragment {
    //回到第一个 tab
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
