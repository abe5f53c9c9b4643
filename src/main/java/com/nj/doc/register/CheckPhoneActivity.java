/*
 * Runs the phone verification step of registration: the user enters a number, asks
 * RegisterPresenter to send an SMS code, types the code into the code input, and the presenter
 * checks it. The presenter answers through the RegisterView callbacks. backcode swaps the send
 * panel for the check panel and starts a 60-second resend countdown. checkcodestatiu passes the
 * verified number either back to a caller that started this screen for a result, or on to the
 * password screen. A java.util.Timer drives the countdown and posts each tick to the UI thread;
 * the timer and task fields are shared by resettime, its tick and onDestroy.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.LogionActivity;
import com.nj.doc.R;
import com.nj.doc.aanew.activity.AgreeActivity;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.presenter.RegisterPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.RegisterView;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.VerCodeInput;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册,发送验证码去验证手机号等信息
 */
public class CheckPhoneActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    private static final String TAG = CheckPhoneActivity.class.getCanonicalName();
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_fwxy)
    TextView tv_fwxy;
    @BindView(R.id.tv_ysxy)
    TextView tv_ysxy;
    @BindView(R.id.tv_getyzm)
    TextView tv_getyzm;//重新获取
    @BindView(R.id.verificationCodeInput)
    VerCodeInput verificationCodeInput;
    @BindView(R.id.tab_check)
    LinearLayout tabCheck;
    @BindView(R.id.tab_send)
    LinearLayout tabSend;
    @BindView(R.id.tv_showsendnum)
    TextView tvShowsendnum;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ed_phone)
    MyEditTextDel edPhone;
    @BindView(R.id.tv_mtitle)
    TextView tv_mtitle;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Seconds left before the resend link becomes clickable again; resettime sets it to 60 and
     * each timer tick lowers it by one.
     */
    private int recLen = 60;

    @OnClick({R.id.btn_back, R.id.btn_register, R.id.tv_fwxy, R.id.tv_ysxy, R.id.tv_getyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_register://验证手机号
                // The enabled state comes from the text watcher in initUI, which needs more than
                // 10 characters; a send request only goes out with a non-empty number.
                if (btnRegister.isEnabled()) {
                    if (edPhone.getText().length() > 0) {
                        getPresenter().sendmessage(edPhone.getText().toString());
                    } else
                        ToastUtil.showToasttip(this,"手机号不可为空");

                }
                break;
            case R.id.tv_fwxy:
                Intent fwintent=new Intent(this,AgreeActivity.class);
                // Both agreement links open AgreeActivity; only this one adds isService = 1, and
                // the privacy link passes no extra.
                fwintent.putExtra("isService",1);
                startActivity(fwintent);
                break;
            case R.id.tv_ysxy:
                Intent ysintent=new Intent(this,AgreeActivity.class);
                startActivity(ysintent);
                break;
            case R.id.tv_getyzm://验证码
                // Resend asks for a new code and restarts the countdown at once, without waiting
                // for backcode, which restarts it again when the send succeeds.
                getPresenter().sendmessage(edPhone.getText().toString());
                resettime();
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_register;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Title and tips come from the launching intent, so one screen serves several flows; with
        // no extras these labels keep whatever the layout set.
        Bundle mbundle=getIntent().getExtras();
        if (mbundle!=null){
        tv_mtitle.setText(mbundle.getString("title"));
        tv_tips.setText(mbundle.getString("tips"));
        }
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 10 characters enables sending, e.g. an 11-digit number; 10 or fewer
                // disables it. Only the length is checked, not whether the characters are digits.
                if (s.length() > 10) {
                    btnRegister.setEnabled(true);
                } else
                    btnRegister.setEnabled(false);
            }
        });
        // Start on the send panel; the check panel appears only after backcode reports that a code
        // was sent.
        showsend(true);

        //输入完成
        verificationCodeInput.setOnInputCompleteListener(new VerCodeInput.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String str) {
                //输入结束回调
                Log.e(TAG,"输入的验证码为："+str);
                // The code is checked against whatever number is in the phone field now, so
                // editing the field after sending changes which number is verified.
                getPresenter().checkcode(edPhone.getText().toString(),str);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void backcode(String back) {
        // showsend(false) also restarts the countdown through resettime.
        showsend(false);
        ToastUtil.showToastsu(this,getString(R.string.getcodesu));
    }

    /**
     * Code accepted: hands the phone back to a caller that asked for a result, or else passes it
     * to the password screen; either way this one closes, so Back does not return here.
     */
    @Override
    public void checkcodestatiu() {
        // 为结果打开时 (登录页找回密码、注册须知页) 把验证过的手机号交回
        if (getCallingActivity() != null) {
            // RegisterSureActivity reads the phone only when this result code equals its own
            // CheckPassBack constant, so the two constants must hold the same value.
            setResult(LogionActivity.CheckPassBack, new Intent().putExtra("phone", edPhone.getText().toString()));
            finish();
            return;
        }
        // The "phone" key matches what RegSetPasswordActivity reads in its initUI.
        Intent mIntent=new Intent(this,RegSetPasswordActivity.class);
        Bundle mbundles=new Bundle();
        mbundles.putString("phone",edPhone.getText().toString());
        mIntent.putExtras(mbundles);
        startActivity(mIntent);
        finish();
    }

    @Override
    public void registerback(String docid) {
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
        // Any failed request closes the loading dialog and shows the error message as a toast.
        dismissLoadingDialog();
        ToastUtil.showToastfail(this, e.getMessage());
    }

    /**
     * Current countdown timer and its task; each resettime call replaces them, and onDestroy
     * cancels them.
     */
    Timer timer;
    TimerTask task;

    /*
     * 设置发送短信后界面
     * */
    public void showsend(boolean islogin) {
        if (islogin) {
            tabSend.setVisibility(View.VISIBLE);
            tabCheck.setVisibility(View.GONE);
        } else {
            tabSend.setVisibility(View.GONE);
            tvShowsendnum.setText(String.format(getString(R.string.smscheck_1), edPhone.getText().toString()));
            tabCheck.setVisibility(View.VISIBLE);
            resettime();
        }
    }

    private void resettime() {
        recLen = 60;
        Log.e("timer", "timer:" + timer);
        // Each call stores a new Timer in the field, so the previous countdown is cancelled first
        // (resend and the send callback both restart it).
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // The first tick runs at once (delay 0), so the label reads 59s straight
                        // away, then 58s a second later; at 0 the label turns back to the resend
                        // text and the link becomes clickable.
                        recLen--;
                        tv_getyzm.setBackground(null);
                        tv_getyzm.setText(recLen + "s");
                        if (recLen < 1) {
                            tv_getyzm.setBackgroundResource(R.drawable.resent_bg);
                            tv_getyzm.setText(getResources().getString(R.string.resend));
                            tv_getyzm.setClickable(true);
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
        // Set after scheduling, but the first tick is posted to the UI thread, so it runs only
        // after this line.
        tv_getyzm.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted to a destroyed activity.
        if (timer != null)
            timer.cancel();
        if (task != null)
            task.cancel();
    }


}
