/*
 * A CoordinatorLayout behavior that resizes its child whenever a NestedScrollView sibling moves.
 * layoutDependsOn selects that sibling as the dependency, and onDependentViewChanged records the
 * child's first non-zero height and reads the sibling's Y. setPosition then sets the child's
 * height to the recorded height minus that Y.
 */
package com.nj.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public class TestBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Filled from the display metrics only in the attribute constructor; the no-argument
     * constructor leaves it at 0.
     */
    int screenWidth;
    //子 view 第一次跟随时的高度, 之后每次都从它减去依赖的 Y
    int childHeight;

    public TestBehavior() {
        super();
    }

    public TestBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        Log.e("gsntest", "screenWidth:" + screenWidth);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Log.e("gsntest", "dependency instanceof View_BallMoveFollowFinger:" +
                (dependency instanceof NestedScrollView));
        // Any NestedScrollView sibling counts as a dependency, so CoordinatorLayout calls
        // onDependentViewChanged whenever that sibling moves or resizes.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        Log.e("gsntest", "Y" + dependency.getY());
        // The child height shrinks by the dependency's Y offset from its first height; for
        // example, with a 1000 px child and the view at y=300, the new height is 700.
        if (childHeight == 0) {
            // Zero means not yet recorded, so if the child still measures 0 here, the height is
            // captured again on the next change.
            childHeight = child.getHeight();
        }
        // The float Y is truncated toward zero before the subtraction, so 300.7 becomes 300.
        setPosition(child, childHeight, (int) dependency.getY());

        // Returning true tells CoordinatorLayout that the child's size or position was changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        Log.e("gsntest", "被移除了：" + child + "----" + dependency);
    }

    private void setPosition(View v, int childHeight, int yPos) {
        Log.e("gsntest", v + "--" + childHeight + "--" + yPos);
        // New params are created on every call instead of editing the child's existing ones: the
        // width is MATCH_PARENT and the WRAP_CONTENT height is replaced on the next line.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = childHeight - yPos;
        v.setLayoutParams(layoutParams);

    }

}
