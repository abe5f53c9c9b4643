/*
 * Screen that resets a password. initUI binds the phone field and the two password fields and
 * wires the back and confirm buttons. Confirming hands the phone and new password to
 * ReSetPassPresenter once both password entries match. The presenter answers through the
 * ReSetPassView callbacks, which drive the loading dialog and error toasts and close the screen on
 * success.
 */
package com.nj.doc.register;

import android.view.View;

import com.nj.doc.R;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.presenter.ReSetPassPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.ReSetPassView;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.MyEditTextPass;

/**
 * 找回密码: 验证码通过后 (CheckPhoneActivity), 为手机号设置新密码。
 */
public class RetrPassActivity extends BaseMvpActivity<ReSetPassView, ReSetPassPresenter> implements ReSetPassView, View.OnClickListener {
    private MyEditTextDel edPhone;
    private MyEditTextPass edPass;
    private MyEditTextPass edRepass;

    @Override
    public int getRootViewId() {
        return R.layout.layout_retrpass;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        edPhone = findViewById(R.id.ed_phone);
        edPass = findViewById(R.id.ed_pass);
        edRepass = findViewById(R.id.ed_repass);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (!edPass.getText().toString().equals(edRepass.getText().toString())) {
            ToastUtil.showToasttip(this, getString(R.string.passnotsame));
        } else {
            getPresenter().updatepass(edPhone.getText().toString(), edPass.getText().toString());
        }
    }

    @Override
    public void retrsucc() {
        ToastUtil.showToastsu(this, "密码已重置, 请重新登录");
        // Closes the screen right after the success toast, returning the user to the previous
        // screen to log in again.
        finish();
    }

    @Override
    public ReSetPassPresenter createPresenter() {
        return new ReSetPassPresenter(getApp());
    }

    @Override
    public void showSwipe() {
        showLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
        dismissLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
        ToastUtil.showToastfail(this, e.getMessage());
    }
}
