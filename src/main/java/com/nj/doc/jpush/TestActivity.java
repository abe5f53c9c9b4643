/*
 * Screen that only supplies the test_jpush layout to SimpleActivity; its UI and data setup hooks
 * do nothing.
 */
package com.nj.doc.jpush;

import com.nj.doc.R;
import com.nj.doc.base.SimpleActivity;

public class TestActivity extends SimpleActivity {

    @Override
    public int getRootViewId() {
        return R.layout.test_jpush;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
