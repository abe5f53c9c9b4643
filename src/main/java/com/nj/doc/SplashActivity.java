/*
 * Routes the user from the launch screen: a stored token plus a stored consent flag sends them
 * straight to MenuActivity, otherwise a consent panel is shown. The panel text carries two
 * clickable links that open AgreeActivity. Agreeing stores the flag, starts push and, when a token
 * exists, opens MenuActivity. Refusing closes the screen without storing anything. The login and
 * register buttons open their own screens. The presenter callbacks only show or hide the loading
 * dialog and toast errors.
 */
package com.nj.doc;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.aanew.activity.AgreeActivity;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.base.BaseResponse;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.SplashPresenter;
import com.nj.doc.register.CheckPhoneActivity;
import com.nj.doc.util.StringHelper;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.SplashView;

import java.util.List;

public class SplashActivity extends BaseMvpActivity<SplashView, SplashPresenter> implements SplashView {
    @BindView(R.id.btn_logion)
    Button btnLogion;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_agreetext)
    TextView tv_agreetext;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;

    @Override
    public int getRootViewId() {
        return R.layout.layout_splash;
    }

    @Override
    public void initUI() {
        // White status bar with dark icons; the layout is padded to stay clear of the system bars.
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // A saved non-empty token goes straight to MenuActivity with "nologion" false, once the
        // consent flag is stored; without it the consent prompt below shows first.
        if (StringHelper.notEmpty(UserInfoSeriable.getInstance().getToken()) && new SPUtils().getShareBoolean("docker_is_agree_protocol")) {
            Intent mIntent = new Intent(SplashActivity.this, MenuActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putBoolean("nologion", false);
            mIntent.putExtras(mbundle);
            startActivity(mIntent);
            SplashActivity.this.finish();
        }
        agreement();
    }

    private void agreement() {
        SpannableString agreeSS = new SpannableString("请你务必审慎阅读、充分理解“用户服务协议”和“用户隐私政策”各条款，包括但不限于: 为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户服务协议》和《用户隐私政策》了解详细信息。如你同意，请点击“同意并继续”开始接受我们的服务。");

        // The two links sit at character offsets [117,125) and [126,134), each eight characters
        // wide and one character apart; if the text above changes, these offsets and the colour
        // spans below must move with it.
        agreeSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent fwintent = new Intent(SplashActivity.this, AgreeActivity.class);
                // The "isService" extra set to 1 is the only difference from the second link,
                // which opens the same activity without any extras.
                fwintent.putExtra("isService", 1);
                startActivity(fwintent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super is not called, the default link colour and underline are never
                // applied. The link colour comes only from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }

        }, 117, 125, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent ysintent = new Intent(SplashActivity.this, AgreeActivity.class);
                startActivity(ysintent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 126, 134, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a ClickableSpan inside a TextView never reach
        // onClick.
        tv_agreetext.setMovementMethod(LinkMovementMethod.getInstance());
        agreeSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 117, 125, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 126, 134, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreetext.setText(agreeSS);

        // Push is started here only when consent was stored on an earlier launch; otherwise it
        // waits until tv_agree is tapped.
        boolean isAgreePrivacy = new SPUtils().getShareBoolean("docker_is_agree_protocol");
        if (!isAgreePrivacy) {
            ll_agree.setVisibility(View.VISIBLE);
        } else {
            ll_agree.setVisibility(View.GONE);
            getApp().initJPush();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void logionback(List<BaseResponse> records) {

    }

    @Override
    public SplashPresenter createPresenter() {
        // The presenter is built with the application object.
        return new SplashPresenter(getApp());
    }

    @Override
    public void showSwipe() {
        // showSwipe and showProgress both open the same loading dialog, which onCompleted and
        // onError close.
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

    @OnClick({R.id.btn_logion, R.id.btn_register, R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logion:
                Intent mintent = new Intent(SplashActivity.this, LogionActivity.class);
                startActivity(mintent);
                break;
            case R.id.btn_register:
                Intent mintent1 = new Intent(SplashActivity.this, CheckPhoneActivity.class);
                startActivity(mintent1);
                break;
            case R.id.tv_agree:
                ll_agree.setVisibility(View.GONE);
                // Persisting the flag is what lets initUI skip the prompt on the next launch.
                new SPUtils().setShareBoolean("docker_is_agree_protocol", true);
                // Push is started here because agreement() skipped it while consent was missing.
                getApp().initJPush();
                //已登录过的用户同意后直接进入首页
                if (StringHelper.notEmpty(UserInfoSeriable.getInstance().getToken())) {
                    // This puts the same "nologion" = false extra that initUI packs into a Bundle.
                    startActivity(new Intent(SplashActivity.this, MenuActivity.class).putExtra("nologion", false));
                    finish();
                }
                break;
            case R.id.tv_refuse:
                ll_agree.setVisibility(View.GONE);
                // Nothing is stored, so the consent panel shows again on the next launch.
                finish();
                break;
        }
    }


}
