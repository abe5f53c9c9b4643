/*
 * Horizontal tab bar. addItem gives each tab its insertion index as its position and an
 * equal-weight width, and all tabs share one click path that tracks currentPosition.
 * setCurrentItem goes through that same path by simulating a click.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: 依次 addItem 加入 tab, 第一个默认选中; 点击 tab 切换并回调。
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                // Without a listener, a click does nothing, not even change which tab is selected.
                if (listener == null) {
                    return;
                }
                if (currentPosition == position) {
                    listener.onTabReselected(position);
                } else {
                    // onTabSelected runs before the selection states change, and onTabUnselected
                    // gets the old position before currentPosition moves on.
                    listener.onTabSelected(position, currentPosition);
                    tab.setSelected(true);
                    listener.onTabUnselected(currentPosition);
                    tabs.get(currentPosition).setSelected(false);
                    currentPosition = position;
                }
            }
        });
        tab.setTabPosition(tabs.size());
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        // An index outside 0..size-1 throws from the list lookup.
        tabs.get(position).performClick();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
