/*
 * Custom Android widgets: bottom-bar tabs, a pinyin converter, a grid view that grows to fit its
 * content, input boxes with a clear icon, a visibility toggle or a code-length callback, and a
 * letter index bar. Each class stands alone. The touch-driven widgets hit-test their right-hand
 * icon by comparing the touch x against the view width.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航的一个 tab: 图标加文字, 选中时变为主色。
 */
public class BottomBarTab extends LinearLayout {
    /**
     * Both colours are parsed once. setSelected applies them to the icon and the title together,
     * so the two always match.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#4C78FF");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    /**
     * Created in the constructor before the first setSelected call, which needs both views to
     * exist.
     */
    private final ImageView icon;
    private final TextView title;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int tabPosition = -1;

    /**
     * Stacks the icon above the title, centred, and both children wrap their content. The closing
     * setSelected(false) paints the grey state.
     */
    public BottomBarTab(Context context, int iconRes, String titleText) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setText(titleText);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelected(false);
    }

    /**
     * Keeps the view's own selected flag for the framework and tints both children with the
     * matching colour.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setColorFilter(selected ? COLOR_SELECTED : COLOR_NORMAL);
        title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /**
     * Only position 0 turns selection on here, so the first tab starts highlighted. Other
     * positions leave the current state as it is.
     */
    public void setTabPosition(int position) {
        tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }
}
