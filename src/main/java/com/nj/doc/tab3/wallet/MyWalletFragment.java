/*
 * Shows the current user's wallet summary and links to binding, withdrawal and the reward records.
 * initData asks the presenter for the summary, and docincome fills the balance, total income,
 * cash-out and gift-count fields and keeps the object for later. The withdraw button passes the
 * stored balance to CashOutActivity for a result. When that screen returns PAYINTENTBACK with
 * data, the summary is queried again so the shown balance updates.
 */
package com.nj.doc.tab3.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.aanew.activity.RewardRecordActivity;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocIncome;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MyWalletPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MyWalletView;

public class MyWalletFragment extends BaseMvpFragmentNoStyle<MyWalletView, MyWalletPresenter> implements MyWalletView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_totalmoney)
    TextView tvTotalmoney;
    @BindView(R.id.tv_withdr)
    TextView tvWithdr;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_tixian)
    TextView btnTixian;
    @BindView(R.id.btn_transaction)
    TextView btnTransaction;


    /**
     * Arguments are empty; the fragment reads the user from UserInfoSeriable instead.
     */
    public static MyWalletFragment newInstance() {
        Bundle args = new Bundle();
        MyWalletFragment fragment = new MyWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_mywallet;
    }

    /**
     * Stays null until docincome runs; withdrawing is ignored until then.
     */
    DocIncome mDocIncomes;
    DocInfo userInfo;

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Must be set before initData, which sends this user's id.
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
    }

    @Override
    public void initData() {
        //我的钱包
        getPresenter().querymywall(userInfo.getId());
    }

    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(getApp());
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

    @OnClick({R.id.btn_back, R.id.btn_binding, R.id.btn_tixian, R.id.btn_transaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_binding:
                // Opened without "forsel", so a bound type-1 button there does nothing when
                // clicked.
                startActivity(new Intent(getContext(), BdingCardActivity.class));
                break;
            case R.id.btn_tixian:
                //钱包还没查到 (或查询失败) 时不知道可提现金额
                if (mDocIncomes == null) {
                    break;
                }
                Intent mint=new Intent(getContext(),CashOutActivity.class);
                Bundle mbund=new Bundle();
                // CashOutActivity reads "money" as the upper limit for the amount.
                mbund.putDouble("money",mDocIncomes.getBalance());
                mint.putExtras(mbund);
                startActivityForResult(mint,PAYINTENT);
                break;
            case R.id.btn_transaction:
                Intent intent = new Intent(getContext(), RewardRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void docincome(DocIncome mDocIncome) {
        // Kept so the withdraw button can pass the latest balance. A later query replaces it.
        mDocIncomes = mDocIncome;
        tvMoney.setText(mDocIncome.getBalance()+"");
        tvTotalmoney.setText(mDocIncome.getTotalIncome()+"");
        tvWithdr.setText(mDocIncome.getCashOut()+"");
        tvCount.setText(mDocIncome.getGiftNum()+"");
    }

    /**
     * These match the result CashOutActivity sets in cashsucc.
     */
    public static final int PAYINTENT=1001;
    public static final int PAYINTENTBACK=1002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A plain back from CashOutActivity finishes without a result, so data is null and no
        // reload is made.
        if(data!=null){

            if(requestCode==PAYINTENT&&PAYINTENTBACK==resultCode){
                getPresenter().querymywall(userInfo.getId());
            }
        }
    }

}
