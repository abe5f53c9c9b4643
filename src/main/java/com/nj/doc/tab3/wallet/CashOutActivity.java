/*
 * Lets the user withdraw up to a balance passed in the "money" extra. The amount field's text
 * watcher compares each entry with the balance. checkstatiu enables the cash button only when both
 * a payout type label and an amount are present. Choosing the type opens BdingCardActivity in
 * selection mode, and onActivityResult turns the returned "seltype" into a label. Submitting sends
 * the user id and the raw amount text to the presenter. cashsucc returns PAYINTENTBACK so the
 * wallet screen reloads.
 */
package com.nj.doc.tab3.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.CashOutPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.CashOutView;
import com.nj.doc.widget.MyEditTextDel;

public class CashOutActivity extends BaseMvpActivity<CashOutView, CashOutPresenter> implements CashOutView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_cashall)
    TextView tvCashall;
    @BindView(R.id.btn_seltype)
    TextView btnSeltype;
    @BindView(R.id.tv_money)
    MyEditTextDel tvMoney;
    @BindView(R.id.btn_cashout)
    Button btnCashout;
    /**
     * The withdrawable balance. It stays 0.0 when no extras are given, and then any positive
     * amount is rejected by the watcher.
     */
    double money;


    /**
     * Request code for the payout-type picker. SELPAYTYPEBACK is the result code BdingCardActivity
     * sets when a type is chosen.
     */
    public static final int SELPAYTYPE = 1001;
    public static final int SELPAYTYPEBACK = 1002;

    DocInfo userInfo;
    int selcashtype;

    @Override
    public int getRootViewId() {
        return R.layout.layout_cashout;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            money = mbundle.getDouble("money");
        }
        // The balance is turned into text with string concatenation, so 12.5 shows as "12.5". The
        // second part is wrapped in a font tag that Html.fromHtml renders in colour.
        String str = String.format(getString(R.string.cashallmoney), "" + money);
        str += "　<font color='#4C78FF'>" + getString(R.string.cashallmoney2) + "</font>";
        tvCashall.setText(Html.fromHtml(str));
        tvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An amount above the balance shows a tip and turns the button off. Text that is not a
            // number yet, such as a lone decimal point, also leaves the button off.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    double amount;
                    try {
                        amount = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        btnCashout.setEnabled(false);
                        return;
                    }
                    // With a balance of 100, typing 150 shows the tip and disables the button,
                    // while typing 80 leaves the decision to checkstatiu.
                    if (amount > money) {
                        ToastUtil.showToasttip(CashOutActivity.this, getString(R.string.cashoutofhave));
                        btnCashout.setEnabled(false);
                    } else {
                        checkstatiu();
                    }
                } else {
                    // An empty field reaches checkstatiu, which disables the button because the
                    // amount length is 0.
                    checkstatiu();
                }
            }
        });
        // Supplies the user id sent with the cash-out request.
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public CashOutPresenter createPresenter() {
        return new CashOutPresenter(getApp());
    }

    @Override
    public void cashsucc() {
        ToastUtil.showToastsu(CashOutActivity.this, getString(R.string.cashsucc));
        Intent data = new Intent();
        // Returns PAYINTENTBACK with a non-null Intent, because MyWalletFragment reloads the
        // balance only when data is non-null.
        setResult(MyWalletFragment.PAYINTENTBACK, data);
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
        ToastUtil.showToastfail(CashOutActivity.this, e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_seltype, R.id.tv_cashall, R.id.btn_cashout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_seltype:
                Intent mintent = new Intent(CashOutActivity.this, BdingCardActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putBoolean("forsel", true);
                mintent.putExtras(mbundle);
                startActivityForResult(mintent, SELPAYTYPE);
                break;
            case R.id.tv_cashall:
                // Fills in the whole balance, for example "12.5". Setting the text also fires the
                // watcher, which checks it against the balance.
                tvMoney.setText(money + "");
                checkstatiu();
                break;
            case R.id.btn_cashout:
                //按绑定提交
                getPresenter().cashout(userInfo.getId(), tvMoney.getText().toString());
                break;
        }
    }

    /**
     * Checks only that both texts are non-empty and never compares the amount with the balance;
     * callers do that first where needed.
     */
    private void checkstatiu() {
        if (btnSeltype.getText().length() > 0 && tvMoney.getText().length() > 0) {
            btnCashout.setEnabled(true);
        } else {
            btnCashout.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BdingCardActivity's back button finishes without setting a result, which gives null data
        // here, so nothing changes.
        if (data != null) {
            if (requestCode == SELPAYTYPE && SELPAYTYPEBACK == resultCode) {
                selcashtype = data.getIntExtra("seltype", 0);
                // 1 shows pay_zfb and 2 shows pay_wx. A missing extra reads as 0 and leaves the
                // label as it was.
                if (selcashtype == 1) {
                    //支付宝
                    btnSeltype.setText(getString(R.string.pay_zfb));
                }else if(selcashtype==2){
                    //微信
                    btnSeltype.setText(getString(R.string.pay_wx));
                }
                checkstatiu();
            }
        }
    }

}
