/*
 * Base fragment without a presenter, on Fragmentation. It inflates the subclass layout, binds it
 * with ButterKnife in onViewCreated and creates the status-bar helper. It then runs initUI before
 * initData, and onDestroyView unbinds the views.
 */
package com.nj.doc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 不带 presenter 的 Fragment。
 */
public abstract class SimpleFragment extends SupportFragment {
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the view.
        return inflater.inflate(getRootViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mImmersionBar = ImmersionBar.with(getActivity());
        initUI();
        initData();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears view references, since the fragment object can outlive its view on
        // the back stack.
        unbinder.unbind();
    }
}
