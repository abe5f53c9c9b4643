/*
 * Base activity without a presenter. onCreate sets the layout a subclass names, binds views,
 * creates the status-bar helper, then calls initUI and initData in that order. onDestroy releases
 * the status-bar helper, leaves EventBus if registered and unbinds the views.
 */
package com.nj.doc.base;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 不带 presenter 的 Activity。
 */
public abstract class SimpleActivity extends SupportActivity {
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewId());
        // Must follow setContentView, because ButterKnife looks up the views in the content just
        // set.
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initUI();
        initData();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public void registerEvent(Object subscriber) {
        // Skips subscribers that are already registered, since EventBus rejects a second
        // registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Only this activity is unregistered; other objects passed to registerEvent are left as
        // they are.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }
}
