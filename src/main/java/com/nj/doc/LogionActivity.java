/*
 * Login screen for the doctor app. It enables the login button once both phone and password hold
 * text, and it blocks login until the service agreement and privacy policy are accepted; it then
 * passes the credentials to the presenter. On success the presenter calls logionback, which saves
 * the account, user and token and logs into JMessage with the mobile number. After that it either
 * opens MenuActivity directly or first sets a JPush alias through a Handler that can retry.
 * Password recovery goes through CheckPhoneActivity with a request code and continues to
 * RetrPassActivity only when the expected result code comes back.
 */
package com.nj.doc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.nj.doc.aanew.activity.AgreeActivity;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.base.BaseResponse;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.LogionInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.jpush.ExampleUtil;
import com.nj.doc.presenter.LogionPresenter;
import com.nj.doc.register.CheckPhoneActivity;
import com.nj.doc.register.RetrPassActivity;
import com.nj.doc.util.SharedPreferenceutil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.LogionView;
import com.nj.doc.widget.MyEditTextDel;
import com.nj.doc.widget.MyEditTextPass;

import java.util.List;
import java.util.Set;

public class LogionActivity extends BaseMvpActivity<LogionView, LogionPresenter> implements LogionView {
    public static final String TAG = "LogionActivity";
    /**
     * Request code for the recovery phone check started from btn_rebackpass and read back in
     * onActivityResult.
     */
    public static final int CHECKPASSWORD = 1001;
    /**
     * Result code that CheckPhoneActivity must return for recovery to continue to
     * RetrPassActivity.
     */
    public static final int CheckPassBack = 8888;

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_gotoregister)
    TextView btnGotoregister;
    @BindView(R.id.ed_phone)
    MyEditTextDel edPhone;
    @BindView(R.id.ed_pass)
    MyEditTextPass edPass;
    @BindView(R.id.btn_rebackpass)
    TextView btnRebackpass;
    @BindView(R.id.btn_logion)
    Button btnLogion;
    @BindView(R.id.rb_xy)
    RadioButton rb_xy;
    @BindView(R.id.tv_fwxy)
    TextView tv_fwxy;
    @BindView(R.id.tv_ysxy)
    TextView tv_ysxy;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_agreetext)
    TextView tv_agreetext;

    /**
     * Whether the agreements are accepted; login is refused while false. It is set by the radio
     * button, by the agree button, or by the stored acceptance flag at start-up.
     */
    private boolean isChecked = false;

    @Override
    public int getRootViewId() {
        return R.layout.layout_logion;
    }

    @Override
    public void initUI() {
        mImmersionBar
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        //注册文字高亮
        btnGotoregister.setText(Html.fromHtml(getString(R.string.logion_title2) + "<font color='#4C78FF'>" + getString(R.string.btn_register) + "</font>"));
        // Both watchers re-check the login button after every edit, so the button always reflects
        // the current contents of both fields.
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changebtnstatiu();
            }
        });
        edPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                changebtnstatiu();
            }
        });
        agreement();
    }

    private void agreement() {
        // The clickable and coloured spans below use fixed character offsets into this text, so
        // changing the wording means recounting those offsets.
        SpannableString agreeSS = new SpannableString("请你务必审慎阅读、充分理解“用户服务协议”和“用户隐私政策”各条款，包括但不限于: 为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《用户服务协议》和《用户隐私政策》了解详细信息。如你同意，请点击“同意并继续”开始接受我们的服务。");
//为“用户服务协议”添加点击事件
        ClickableSpan fwclick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击用户服务协议后的跳转界面
                Intent fwintent = new Intent(LogionActivity.this, AgreeActivity.class);
                // The service-agreement link passes isService=1, while the privacy link starts
                // AgreeActivity with no extra; that extra is the only difference between the two
                // intents.
                fwintent.putExtra("isService", 1);
                startActivity(fwintent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline; the link colour comes from the
                // ForegroundColorSpan added over the same range.
                ds.setUnderlineText(false);     // 去掉下划线
            }
        };
        //为“用户隐私政策”添加点击事件
        ClickableSpan ysclick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击用户隐私政策后的跳转界面
                Intent ysintent = new Intent(LogionActivity.this, AgreeActivity.class);
                startActivity(ysintent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);     // 去掉下划线
            }
        };
        agreeSS.setSpan(fwclick, 117, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeSS.setSpan(ysclick, 126, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would be drawn but taps on them would do
        // nothing.
        tv_agreetext.setMovementMethod(LinkMovementMethod.getInstance());
        //设置“用户服务协议”的字体样式
        ForegroundColorSpan out_color1 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        agreeSS.setSpan(out_color1, 117, 125, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan out_color2 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        agreeSS.setSpan(out_color2, 126, 134, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_agreetext.setText(agreeSS);

        // When the stored acceptance flag is true, the panel stays hidden and login is
        // pre-accepted; otherwise the panel is shown each time this screen is set up.
        if (!(new SPUtils().getShareBoolean("docker_is_agree_protocol"))) {//如果是不同意，则显示协议框
            ll_agree.setVisibility(View.VISIBLE);
        } else {
            ll_agree.setVisibility(View.GONE);
            isChecked = true;
            rb_xy.setChecked(true);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public LogionPresenter createPresenter() {
        return new LogionPresenter(getApp());
    }

    @Override
    public void logionback(List<BaseResponse> records) {

    }

    @Override
    public void logionback(LogionInfo mlogioninfo) {
        // Account, user and token are stored before the IM login starts, so they are kept even if
        // that login then fails.
        SharedPreferenceutil.setAppAccount(mlogioninfo.getUserInfo().getMobile());
        UserInfoSeriable.getInstance().setmUserInfo(mlogioninfo.getUserInfo());//设置当前已经登录的用户信息
        UserInfoSeriable.getInstance().setToken(mlogioninfo.getToken());
        UserInfoSeriable.SaveShareUSERObject();
        DocInfo mDocInfo = mlogioninfo.getUserInfo();
        // The JMessage login uses the mobile number as both username and password; a result of 0
        // counts as success.
        JMessageClient.login(mDocInfo.getMobile(), mDocInfo.getMobile(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    // When ifneedsetalias returns true, the alias step is skipped and the menu
                    // opens at once; otherwise navigation waits for the JPush alias callback.
                    if (SharedPreferenceutil.ifneedsetalias(mDocInfo.getMobile()))
                    {
                        dointent();
                    } else {
                        setAlias(mDocInfo.getId());
                    }

                } else {
                    // Any nonzero result keeps the user on this screen with a failure toast, while
                    // the data saved above stays stored.
                    ToastUtil.showToastfail(LogionActivity.this, getString(R.string.logfail));
                }
            }
        });

    }

    private void dointent() {
        ToastUtil.showToastsu(this, getString(R.string.logsuccess));
        Intent mIntent = new Intent(this, MenuActivity.class);
        // NEW_TASK | CLEAR_TASK clears this screen and everything below it, so pressing back in
        // the menu cannot return to login.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
        finish();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHECKPASSWORD:
                // Only the agreed result code moves on; any other result returns here silently.
                if (CheckPassBack == resultCode) {
                    Intent mintent = new Intent(LogionActivity.this, RetrPassActivity.class);
                    startActivity(mintent);
                }
                break;
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_gotoregister, R.id.btn_rebackpass, R.id.rb_xy, R.id.tv_fwxy, R.id.tv_ysxy, R.id.tv_refuse, R.id.tv_agree, R.id.btn_logion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_gotoregister:
                Intent mintent1 = new Intent(LogionActivity.this, CheckPhoneActivity.class);
                startActivity(mintent1);
                break;
            case R.id.btn_rebackpass:
                Intent mintent = new Intent(LogionActivity.this, CheckPhoneActivity.class);
                // The register path starts the same activity without extras; here both title and
                // tips carry the recovery string.
                Bundle mbundle = new Bundle();
                mbundle.putString("title", getString(R.string.retrpass));
                mbundle.putString("tips", getString(R.string.retrpass));
                mintent.putExtras(mbundle);
                startActivityForResult(mintent, CHECKPASSWORD);
                break;
            case R.id.btn_logion:
                // Credentials are sent only after acceptance; otherwise the agreement panel is
                // reopened and nothing is sent.
                if (isChecked) {
                    ll_agree.setVisibility(View.GONE);
                    getPresenter().dologion(edPhone.getText().toString(), edPass.getText().toString());
                } else {
                    ll_agree.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_fwxy://服务协议
                Intent fwintent = new Intent(LogionActivity.this, AgreeActivity.class);
                fwintent.putExtra("isService", 1);
                startActivity(fwintent);
                break;
            case R.id.rb_xy:
                // The flag is toggled by hand because a RadioButton does not uncheck itself when
                // tapped again; setChecked then mirrors the flag.
                isChecked = !isChecked;
                rb_xy.setChecked(isChecked);
                break;
            case R.id.tv_agree://同意并继续
                ll_agree.setVisibility(View.GONE);
                isChecked = true;
                rb_xy.setChecked(isChecked);
                break;
            case R.id.tv_ysxy://隐私协议
                Intent ysintent = new Intent(LogionActivity.this, AgreeActivity.class);
                startActivity(ysintent);
                break;
            case R.id.tv_refuse://拒绝
                // Refusing only hides the panel; isChecked keeps its value, so login stays blocked
                // unless it was already accepted.
                ll_agree.setVisibility(View.GONE);
                break;

        }
    }

    public void changebtnstatiu() {

        // Both fields need at least one character; for example, a filled phone and an empty
        // password leave the button disabled.
        if (edPhone.getText().length() > 0 && edPass.getText().length() > 0) {
            btnLogion.setEnabled(true);
        } else {
            btnLogion.setEnabled(false);
        }
    }

    /**
     * 极光推送设置别名的消息
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Handles the JPush alias result; only code 0 moves on to the menu.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set alias success";
                    Log.i(TAG, logs);
                    // Records the alias as set for the phone number currently in the field.
                    SharedPreferenceutil.setaliastag(true, edPhone.getText().toString());

                    dointent();
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // Code 6002 posts the same alias back to the handler after 1000 * 60 = 60000
                    // ms, which runs the JPush call again with this same callback.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    // Any other code is only logged; no retry happens and the user stays on this
                    // screen.
                    Log.e(TAG, logs);
            }

            // The toast shows the log text for every outcome, success included.
            ExampleUtil.showToast(logs, getApplicationContext());
        }
    };
    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs
     * messages on that thread's looper and the first alias call and any delayed retry share one
     * queue.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAlias(getApplicationContext(), (String) msg.obj, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private void setAlias(String accountN) {
        // The first alias attempt goes through the handler too, so it takes the same path as the
        // delayed retries.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, accountN));
    }

}
