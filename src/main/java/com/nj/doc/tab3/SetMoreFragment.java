/*
 * Settings page with two flows driven by SetMorePresenter. To change the phone number, the user
 * sends a code to the number typed in edPhone and fills in the code input, which triggers a check.
 * A passed check submits that number with the stored code, and on success the cached DocInfo gets
 * the new mobile and is saved. Changing the password sends the new password for the mobile already
 * stored in UserInfoSeriable, once the two entries match.
 */
package com.nj.doc.tab3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nj.doc.R;
import com.nj.doc.aanew.activity.AboutUsActivity;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.SetMorePresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.SetMoreView;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.MyEditTextPass;
import com.nj.doc.widget.VerCodeInput;

/**
 * 设置: 用短信验证码更换手机号, 修改密码, 关于我们。
 */
public class SetMoreFragment extends BaseMvpFragmentNoStyle<SetMoreView, SetMorePresenter> implements SetMoreView, View.OnClickListener {
    private MyEditTextDel edPhone;
    private VerCodeInput codeInput;
    private MyEditTextPass edPass;
    private MyEditTextPass edRepass;
    /**
     * Holds the code from the last completed input, so checkcodestatiu can send it again after the
     * server accepts the check.
     */
    private String smsCode;

    public static SetMoreFragment newInstance() {
        SetMoreFragment fragment = new SetMoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_setmore;
    }

    @Override
    public void initUI() {
        // getView() is non-null only after the view has been created, so initUI must run after
        // that point.
        View root = getView();
        edPhone = root.findViewById(R.id.ed_phone);
        codeInput = root.findViewById(R.id.verificationCodeInput);
        edPass = root.findViewById(R.id.ed_pass);
        edRepass = root.findViewById(R.id.ed_repass);
        for (int id : new int[]{R.id.btn_back, R.id.btn_sendcode, R.id.btn_setpass, R.id.btn_about}) {
            root.findViewById(id).setOnClickListener(this);
        }
        //输满验证码即校验
        codeInput.setOnInputCompleteListener(new VerCodeInput.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String str) {
                smsCode = str;
                // The phone is read from edPhone now and read again in checkcodestatiu, so editing
                // it in between submits a different number with this code.
                getPresenter().checkcode(edPhone.getText().toString(), str);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_sendcode:
                getPresenter().sendmessage(edPhone.getText().toString());
                break;
            case R.id.btn_setpass:
                // Exact comparison, so two empty entries pass.
                if (!edPass.getText().toString().equals(edRepass.getText().toString())) {
                    ToastUtil.showToasttip(getContext(), getString(R.string.passnotsame));
                    return;
                }
                // Uses the mobile saved for the logged-in doctor, not the number in edPhone.
                getPresenter().changepassword(UserInfoSeriable.getInstance().getmUserInfo().getMobile(), edPass.getText().toString());
                break;
            case R.id.btn_about:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
        }
    }

    @Override
    public void backcode(String s) {
        ToastUtil.showToastsu(getContext(), getString(R.string.getcodesu));
    }

    //验证码通过后提交新手机号
    @Override
    public void checkcodestatiu() {
        getPresenter().changenewphone(edPhone.getText().toString(), smsCode);
    }

    @Override
    public void setpasssucc() {
        ToastUtil.showToastsu(getContext(), "密码修改成功");
    }

    @Override
    public void changephonesuatiu() {
        DocInfo doc = UserInfoSeriable.getInstance().getmUserInfo();
        // Updates the cached profile in place with edPhone as it reads now, then
        // SaveShareUSERObject writes the profile out.
        doc.setMobile(edPhone.getText().toString());
        UserInfoSeriable.SaveShareUSERObject();
        ToastUtil.showToastsu(getContext(), "手机号已更换");
    }

    @Override
    public SetMorePresenter createPresenter() {
        return new SetMorePresenter(getApp());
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
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }
}
