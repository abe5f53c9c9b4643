/*
 * Shows the registration disclaimer and keeps the agree button locked for a five-second countdown,
 * driven by a Timer whose ticks run on the UI thread. Agreeing opens CheckPhoneActivity for a
 * result. If it returns CheckPassBack with a phone extra, this screen opens RegSetPasswordActivity
 * with that phone and closes. Any other result leaves it open.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.base.SimpleActivity;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 确认医生必须认真填写信息，倒计时结束后才可以同意
 * */
public class RegisterSureActivity extends SimpleActivity {
    /**
     * Request code for the phone check; CheckPassBack is the result code expected with a verified
     * phone.
     */
    public static final int CHECKPASSWORD = 1001;
    public static final int CheckPassBack = 8888;

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_disagree)
    TextView btnDisagree;
    Timer timer;
    TimerTask task;
    private int recLen = 5;

    @OnClick({R.id.btn_back, R.id.btn_agree, R.id.btn_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // Back and disagree both just close the screen.
            case R.id.btn_disagree:
                finish();
                break;
            case R.id.btn_agree:
                Intent mintent = new Intent(this, CheckPhoneActivity.class);
                startActivityForResult(mintent, CHECKPASSWORD);
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_regsure;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        countdown();
    }

    /*
     * 5秒后才可以确认
     * */
    private void countdown() {
        recLen = 5;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // The first tick runs at once (delay 0): the label reads "(4s)"
                        // immediately, then counts down to 1s, and at 0 the plain text returns and
                        // the button is enabled.
                        recLen--;
                        btnAgree.setText(getResources().getString(R.string.btn_agree) + "(" + recLen + "s)");
                        if (recLen < 1) {
                            btnAgree.setText(getResources().getString(R.string.btn_agree));
                            btnAgree.setEnabled(true);
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no ticks run after the activity is destroyed.
        if (timer != null)
            timer.cancel();
        if (task != null)
            task.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CHECKPASSWORD request answered with CheckPassBack goes on; cancelled or other
        // results are ignored.
        if (requestCode == CHECKPASSWORD)
            if (CheckPassBack == resultCode) {
                // CheckPhoneActivity sets this result code together with an Intent carrying the
                // phone under "phone".
                Bundle mbundle = data.getExtras();
                if (mbundle != null) {
                    String phone = mbundle.getString("phone");
                    Intent mIntent = new Intent(this, RegSetPasswordActivity.class);
                    Bundle mbundles = new Bundle();
                    mbundles.putString("phone", phone);
                    mIntent.putExtras(mbundles);
                    startActivity(mIntent);
                    // Closing here means Back from the password screen does not return to the
                    // disclaimer.
                    finish();
                }
            }
    }
}
