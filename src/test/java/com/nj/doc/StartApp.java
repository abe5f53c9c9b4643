/*
 * Launches SplashActivity against a freshly started backend and prints the activity's class name,
 * then each visible, non-empty TextView in its window, ordered by its top edge on screen. collect
 * walks the view tree depth first, and top gives the vertical position used for sorting.
 */
package com.nj.doc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host would: the backend stand-in, then the launcher activity in
 * Robolectric; prints the texts the screen shows, top to bottom. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend is started before the activity, so requests made on launch have a server to
        // answer them.
        TestSupport.startBackend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        List<TextView> shown = new ArrayList<>();
        collect(splash.getWindow().getDecorView(), shown);
        // The list sort is stable, so views with the same top stay in tree order.
        shown.sort((a, b) -> Integer.compare(top(a), top(b)));
        System.out.println("== " + splash.getClass().getSimpleName());
        for (TextView view : shown) {
            System.out.println(view.getText());
        }
    }

    private static void collect(View view, List<TextView> into) {
        // isShown is false if this view or any ancestor is hidden, so text under a gone container
        // is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static int top(View view) {
        int[] location = new int[2];
        // Index 1 of the location array is the vertical screen coordinate.
        view.getLocationOnScreen(location);
        return location[1];
    }
}
