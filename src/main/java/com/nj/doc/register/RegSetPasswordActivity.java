/*
 * Sets the password for a new account. The phone number arrives as an extra from the verification
 * step. The OK button is enabled only while both password fields are non-empty, and a matching
 * pair is sent to RegisterPresenter.registerdoc. On success the presenter calls registerback with
 * the new id, which opens PerfectInformation and closes this screen. The code-related RegisterView
 * callbacks do nothing here.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.presenter.RegisterPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.RegisterView;
import com.nj.doc.widget.MyEditTextPass;

public class RegSetPasswordActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.ed_pass)
    MyEditTextPass edPass;
    @BindView(R.id.ed_repass)
    MyEditTextPass edRepass;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Phone taken from the "phone" extra; it stays null when the screen opens without extras and
     * is then passed to registerdoc as it is.
     */
    String phone;

    @OnClick({R.id.btn_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                // Only equality is tested, e.g. "abc1" and "abc1" pass; no length or character
                // rule applies here.
                if (!edPass.getText().toString().equals(edRepass.getText().toString())){
                    ToastUtil.showToasttip(this,getString(R.string.passnotsame));
                    return;
                }
                getPresenter().registerdoc(phone,edPass.getText().toString());
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_setpassword;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        Bundle mbundle=getIntent().getExtras();
        if (mbundle!=null){
            phone=mbundle.getString("phone");
        }
        // Both fields run the same check, so the button state always reflects the latest edit to
        // either one.
        edPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edRepass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               changebtnstatiu();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Left empty: this screen only calls registerdoc on the presenter.
     */
    @Override
    public void backcode(String back) {

    }

    @Override
    public void checkcodestatiu() {

    }

    @Override
    public void registerback(String docid) {
        Intent mIntent=new Intent(this,PerfectInformation.class);
        Bundle mbundle=new Bundle();
        mbundle.putString("docid",docid);
        mbundle.putBoolean("foredit",false);
        mIntent.putExtras(mbundle);
        startActivity(mIntent);
        // Closing after startActivity means Back from the profile screen skips the password step.
        finish();
    }

    public void changebtnstatiu(){
        // Both fields must be non-empty; whether they match is checked only on click.
        if (edPass.getText().length() > 0&&edRepass.getText().length()>0) {
            btnOk.setEnabled(true);
        } else
            btnOk.setEnabled(false);
    }
    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(getApp());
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
