/*
 * Fragment that inflates test_layout and leaves both setup hooks empty; newInstance attaches an
 * empty argument bundle.
 */
package com.nj.doc;

import android.os.Bundle;

import com.nj.doc.base.SimpleFragment;

public class MyBehaviorTest extends SimpleFragment {

    public static MyBehaviorTest newInstance() {
        Bundle args = new Bundle();
        MyBehaviorTest fragment = new MyBehaviorTest();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.test_layout;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
