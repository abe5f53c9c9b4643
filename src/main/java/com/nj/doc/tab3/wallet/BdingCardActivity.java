/*
 * Shows whether payout accounts of type 1 and type 2 are bound, and binds type 1 through the
 * Alipay SDK authorization. initData asks the presenter for the binding list, and bdinginfo feeds
 * each entry to showbding, which sets the button text, the colour and the zfbbd or wxbd flag.
 * Clicking an unbound type-1 button calls presenter.auth, which leads to authinfo. authinfo runs
 * AuthTask.authV2 on a worker thread and hands the result map to mHandler, which calls
 * presenter.authback when authorization succeeds; authbacksu then marks type 1 bound. When opened
 * with forsel true, clicking a bound type-1 button returns seltype 1 to the caller.
 */
package com.nj.doc.tab3.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.nj.doc.R;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.BdingInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.BdingCardPresenter;
import com.nj.doc.tab3.auth.AuthResult;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.BdingCardView;

import java.util.List;
import java.util.Map;

public class BdingCardActivity extends BaseMvpActivity<BdingCardView, BdingCardPresenter> implements BdingCardView {

    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_zfbbinding)
    TextView btnZfbbinding;
    @BindView(R.id.btn_wxbinding)
    TextView btnWxbinding;

    /**
     * Read from the "forsel" extra in initUI. When true, a click on a bound type-1 button returns
     * a selection to the caller instead of doing nothing.
     */
    boolean forsel = false;
    DocInfo userInfo;
    /**
     * Written only by showbding. It starts false, so a click made before the binding list arrives
     * starts authorization.
     */
    boolean zfbbd = false;
    boolean wxbd = false;

    @Override
    public int getRootViewId() {
        return R.layout.layout_bdingcard;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            forsel = mbundle.getBoolean("forsel", false);
        }
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
    }

    @Override
    public void initData() {
        // Uses the user read in initUI; the reply comes back through bdinginfo.
        getPresenter().bdinginfo(userInfo.getId());
    }

    @Override
    public BdingCardPresenter createPresenter() {
        return new BdingCardPresenter(getApp());
    }


    /**
     * The what value the auth thread puts on its Message, so handleMessage can tell the SDK result
     * apart.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // msg.obj is the map returned by authV2 in authinfo.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("auth", "授权成功！" + authResult.getResult());
                        // Sends the app id, the user id, the auth code and the SDK user id.
                        // authbacksu is the callback that then marks type 1 bound.
                        getPresenter().authback(authResult.getAppId(), userInfo.getId(), authResult.getAuthCode(), authResult.getUserId());
                    } else {
                        // 授权失败
                        Log.e("auth", "授权失败！" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void authinfo(String authinfo) {
        final String authInfo = authinfo;
        // authV2 blocks until the user finishes in the SDK, so it runs on its own thread and
        // passes its result back through mHandler rather than touching views.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BdingCardActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void authbacksu() {
        ToastUtil.showToastsu(BdingCardActivity.this, getString(R.string.bding_su));
        // Updates the button and sets zfbbd, so the next click on it takes the selection path or
        // does nothing.
        showbding(1, true);
    }

    @Override
    public void bdinginfo(List<BdingInfo> mlist) {
        //返回所有绑定情况
        for (int i = 0; i < mlist.size(); i++) {
            BdingInfo mBdingInfo = mlist.get(i);
            // An entry whose isBind is 0 is shown as bound. For example, type 2 with isBind 0 sets
            // wxbd to true and shows bding_2 on the type-2 button. Types other than 1 and 2 are
            // ignored by showbding.
            showbding(mBdingInfo.getType(), mBdingInfo.getIsBind() == 0);
        }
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
        ToastUtil.showToastfail(BdingCardActivity.this, e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_zfbbinding, R.id.btn_wxbinding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_zfbbinding:
                // Unbound starts authorization. Bound with forsel false falls through and the
                // click does nothing.
                if (!zfbbd) {
                    //进行绑定
                    getPresenter().auth();
                } else if(zfbbd&&forsel){
                    // CashOutActivity's onActivityResult accepts only result code SELPAYTYPEBACK
                    // with non-null data, and it reads "seltype" 1 as this payout type.
                    Intent data=new Intent();
                    data.putExtra("seltype",1);
                    setResult(CashOutActivity.SELPAYTYPEBACK,data);
                    finish();
                }
                break;
            case R.id.btn_wxbinding:
                // Type 2 has no binding flow; the click only shows a tip.
                ToastUtil.showToasttip(BdingCardActivity.this, getString(R.string.commingsoon));
                break;
        }
    }


    /**
     * Type 1 drives the first button and zfbbd, type 2 the second button and wxbd; any other type
     * changes nothing. bd picks bding_2 with logion_tv3, otherwise bding_1 with logion_tv4.
     */
    private void showbding(int type, boolean bd) {

        if (type == 1) {
            zfbbd = bd;
            btnZfbbinding.setText(bd ? getString(R.string.bding_2) : getString(R.string.bding_1));
            btnZfbbinding.setTextColor(bd ? getResources().getColor(R.color.logion_tv3) : getResources().getColor(R.color.logion_tv4));
        } else if (type == 2) {
            wxbd = bd;
            btnWxbinding.setText(bd ? getString(R.string.bding_2) : getString(R.string.bding_1));
            btnWxbinding.setTextColor(bd ? getResources().getColor(R.color.logion_tv3) : getResources().getColor(R.color.logion_tv4));
        }
    }
}
