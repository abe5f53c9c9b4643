/*
 * Shows one order from a MessageNotice passed in the launching intent and lets the doctor take it.
 * initUI reads the notice and the logged-in doctor, sizes the image grid and attaches its adapter.
 * initData then asks the presenter for the order detail, which comes back through orderdetail and
 * fills the labels. Tapping talk sends a take request through the presenter, and getordersucc
 * either opens the chat screen and closes this one, or shows a modal failure dialog whose button
 * also closes the screen. The presenter drives the loading dialog through showProgress,
 * onCompleted and onError.
 */
package com.nj.doc.tab1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.adapter.SeekerAskBeforeAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.base.MyApp;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.AskDocDetailInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.entiy.OrderInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.AskDocDetailPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.AskDocDetailView;
import com.nj.doc.widget.CusGridView;
import com.velvolia.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class AskDocBeforeRadomFragment extends BaseMvpActivity<AskDocDetailView, AskDocDetailPresenter> implements AskDocDetailView {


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
    @BindView(R.id.mgrid)
    CusGridView idGeidview;
    @BindView(R.id.btn_recorrd)
    TextView btnRecorrd;
    @BindView(R.id.btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_talk)
    TextView btnTalk;
    @BindView(R.id.tv_discript)
    TextView tvDiscript;
    /**
     * Failure dialog from takefail; kept in a field so a later takefail, a back or refuse tap, or
     * its own OK button can cancel it before the activity finishes.
     */
    private AlertDialog takeFailDialog;

    /**
     * Read from the "message" extra in initUI; the order id, item id, user name and mobile used by
     * the request, the chat intent and the talk button all come from it.
     */
    MessageNotice mNotciceMessage;
    /**
     * Logged-in doctor taken from UserInfoSeriable; its id is sent with the take request.
     */
    DocInfo userInfo;

    /**
     * Image URLs backing the grid adapter; starts empty in this class.
     */
    List<String> mimagelist = new ArrayList<>();
    SeekerAskBeforeAdapter mSeekerAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.layout_askbeforeradoml;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            mNotciceMessage = (MessageNotice) mbundle.getSerializable("message");
        }

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Size the grid images so four fit across the screen
        float scale = MyApp.getInstance().getResources().getDisplayMetrics().density;
        // widthPixels / densityDpi is integer division, so the screen width in inches is truncated
        // before scaling. Example: 1080 px at 480 dpi with density 3.0 gives 1080 / 480 = 2, then
        // 2 * 48 * 3.0 / 2 = 144 px of spacing.
        int horizontalSpacing = (int) (displayMetrics.widthPixels / displayMetrics.densityDpi * 48.0D * scale / 2.0);
        // Continuing the example, (1080 - 144) / 4 = 234 px per image.
        int imageWidth = (displayMetrics.widthPixels - horizontalSpacing) / 4;
        // Both values go into static fields of UrlConfig, so any other code reading them sees the
        // size from whichever screen last set them; width and height are equal, giving square
        // cells.
        UrlConfig.addshowimgwidth = imageWidth;
        UrlConfig.addshowimgHeight = imageWidth;

        mSeekerAdapter = new SeekerAskBeforeAdapter(this, mimagelist);
        idGeidview.setAdapter(mSeekerAdapter);
        // Keeps the grid from taking focus when the screen opens.
        idGeidview.setFocusable(false);
        idGeidview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }


    @Override
    public void initData() {
        // Requests the order detail for the notice's order and item, passing "3" where the confirm
        // screen passes "2"; the reply fills the labels in orderdetail.
        getPresenter().queryorderdetail(mNotciceMessage.getOrderId(), "3", mNotciceMessage.getOrderItemId());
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

    }

    @Override
    public void getordersucc(boolean succ) {
        // On success the chat opens with the notice's user name as title and mobile as target id,
        // plus the order id and an isAsk flag; finish removes this screen so back skips past it.
        // On failure the modal takefail dialog is shown instead.
        if (succ) {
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
        } else {
            takefail();
        }
    }

    @Override
    public void orderdetail(OrderInfo morderindo) {
        // A null order leaves every label as laid out. Only order types 2 and 3 get a label; any
        // other type keeps the layout's text. The price gets a currency suffix, and name, sex and
        // age are joined with single spaces.
        if (morderindo != null) {
            if (morderindo.getOrderType() == 2) {
                askordertype.setText("我的患者");
            } else if (morderindo.getOrderType() == 3) {
                askordertype.setText("抢单患者");
            }
            askorderprice.setText(morderindo.getPrice() + "元");
            askordertime.setText(morderindo.getCreateTime());
            askseckinfo.setText(morderindo.getPatientName() + " " + morderindo.getPatientSex() + " " + morderindo.getPatientAge());
            // String.format throws if the askcount resource has more format specifiers than the
            // one case-count argument supplied here.
            askseckarchives.setText(String.format(getString(R.string.askcount), morderindo.getCaseTimes()));
            tvDiscript.setText(morderindo.getDescription());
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
        // The toast shows the throwable's own message, which is null for exceptions created
        // without one.
        ToastUtil.showToastfail(this, e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_talk, R.id.btn_refuse, R.id.btn_recorrd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and refuse share one path: close any open failure dialog, then finish, so no
            // dialog window outlives the activity.
            case R.id.btn_back:
            case R.id.btn_refuse:
                if (takeFailDialog != null) {
                    takeFailDialog.cancel();
                }
                finish();
                break;
            case R.id.btn_talk:
                // Sends the take request with the order id, this doctor's id and the order item
                // id, so both mNotciceMessage and userInfo must be set by now.
                getPresenter().takenodirectional(mNotciceMessage.getOrderId(), userInfo.getId(), mNotciceMessage.getOrderItemId());
                break;
        }
    }

    public void takefail() {
        // A previous dialog is cancelled before the field is replaced, so repeated failures never
        // stack dialogs.
        if (takeFailDialog != null) {
            takeFailDialog.cancel();
        }
        takeFailDialog = new AlertDialog.Builder(this, R.style.dialog_bgcolor60).create();
        // Touches outside don't dismiss it; the OK button both dismisses it and finishes the
        // activity.
        takeFailDialog.setCanceledOnTouchOutside(false);
        // show() runs before the window content is set, so the custom layout installed below
        // replaces the dialog's default content rather than being overwritten when the dialog
        // builds itself.
        takeFailDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_takeorderfail, null);
        Window window = takeFailDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_anim);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();// 获取屏幕宽、高用
        // The dialog takes 4/5 of the screen width and 2/5 of its height; on a 1080 x 1920 screen
        // that is 864 x 768 px.
        int height = display.getHeight();
        int width = display.getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width * 4 / 5,
                height * 2 / 5);
        window.setContentView(view, params);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout interact with the soft
        // keyboard.
        takeFailDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takeFailDialog != null) {
                    takeFailDialog.cancel();
                }
                finish();
            }
        });
    }
}
