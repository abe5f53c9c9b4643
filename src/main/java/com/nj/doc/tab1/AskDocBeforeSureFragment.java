/*
 * Shows an order from the MessageNotice in the launching intent and lets the doctor accept it,
 * refuse it with a reason, or leave. initUI reads the notice and the logged-in doctor; initData
 * asks the presenter for the order detail, and orderdetail fills the labels, putting the case
 * count on the record button. Talk sends a take request, and getordersucc opens the chat screen
 * with the notice's user and closes this one. Refuse opens a popup whose submitted text goes to
 * the presenter, and accback closes the screen.
 */
package com.nj.doc.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.nj.doc.R;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.dialog.Refusedialog;
import com.nj.doc.entiy.AskDocDetailInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.entiy.OrderInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.AskDocDetailPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.AskDocDetailView;
import com.velvolia.ui.ChatActivity;

public class AskDocBeforeSureFragment extends BaseMvpActivity<AskDocDetailView, AskDocDetailPresenter> implements AskDocDetailView {


    @BindView(R.id.askordertype)
    TextView askordertype;
    @BindView(R.id.askorderprice)
    TextView askorderprice;
    @BindView(R.id.askordertime)
    TextView askordertime;
    @BindView(R.id.askseckinfo)
    TextView askseckinfo;
    @BindView(R.id.askseckarchives)
    TextView askseckarchives;
    @BindView(R.id.btn_recorrd)
    TextView btnRecorrd;
    @BindView(R.id.btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_talk)
    TextView btnTalk;

    /**
     * Read from the "message" extra in initUI; the order id, item id, user name and mobile used
     * elsewhere all come from it.
     */
    MessageNotice mNotciceMessage;
    /**
     * Logged-in doctor; its id goes into both the take and the refuse requests.
     */
    DocInfo userInfo;

    @Override
    public int getRootViewId() {
        return R.layout.layout_askdocdetail;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            mNotciceMessage = (MessageNotice) mbundle.getSerializable("message");
        }
    }


    @Override
    public void initData() {
        // Same request as the random-order screen but with "2" as the second argument; the result
        // arrives in orderdetail.
        getPresenter().queryorderdetail(mNotciceMessage.getOrderId(), "2", mNotciceMessage.getOrderItemId());
    }

    @Override
    public AskDocDetailPresenter createPresenter() {
        return new AskDocDetailPresenter(getApp());
    }

    @Override
    public void askdetailback(AskDocDetailInfo mAskDocDetailInfo) {

    }

    @Override
    public void accback(boolean succ) {
        // Finishes for either value of succ.
        finish();
    }

    @Override
    public void getordersucc(boolean succ) {
        // Builds the chat intent from the notice: user name as title, mobile as target id, plus
        // the order id and the isAsk flag; finish keeps back navigation from returning here.
        Intent intent = new Intent();
        intent.putExtra("conv_title", mNotciceMessage.getUserName());
        String targetId = mNotciceMessage.getMobile();
        intent.putExtra("targetId", targetId);
        intent.putExtra("orderId", mNotciceMessage.getOrderId());
        intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
        intent.putExtra("draft", "");
        intent.putExtra("isAsk", true);
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void orderdetail(OrderInfo morderindo) {
        if (morderindo != null) {
            if (morderindo.getOrderType() == 2) {
                askordertype.setText("我的患者");
            } else if (morderindo.getOrderType() == 3) {
                askordertype.setText("抢单患者");
            }
            askorderprice.setText(morderindo.getPrice() + "元");
            askordertime.setText(morderindo.getCreateTime());
            askseckinfo.setText(morderindo.getPatientName() + " " + morderindo.getPatientSex() + " " + morderindo.getPatientAge());
            // Unlike the random-order screen, the formatted case count goes onto the record
            // button; String.format throws if askcount needs more than this one argument.
            btnRecorrd.setText(String.format(getString(R.string.askcount), morderindo.getCaseTimes()));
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
        ToastUtil.showToastfail(this, e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_talk, R.id.btn_refuse, R.id.btn_recorrd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_talk:
                getPresenter().takenodirectional(mNotciceMessage.getOrderId(), userInfo.getId(), mNotciceMessage.getOrderItemId());
                break;
            case R.id.btn_refuse:
                // Refusedialog is shown through an XPopup builder; its submit callback passes the
                // doctor id, the order id and the entered reason to the presenter's refush, and
                // nothing here closes the screen on submit.
                new XPopup.Builder(this).asCustom(new Refusedialog(this).setOnCommintListener(new Refusedialog.OnSubmitListener() {
                    @Override
                    public void onsubmit(String str) {
                        getPresenter().refush(userInfo.getId(), mNotciceMessage.getOrderId(), str);
                    }
                })).show();
                break;
        }
    }
}
