package com.nj.doc;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.nj.doc.aanew.utils.Utils;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.DocReceiptInfo;
import com.nj.doc.entiy.LogionInfo;
import com.nj.doc.entiy.MessageNotice;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.Tab1Presenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.Tab1View;
import com.nj.doc.widget.MyEditTextPass;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

/**
 * 旧版接诊页: 接诊数据和 IM 会话列表 (ListView)。
 */
public class TreatmentFragment2 extends BaseMvpFragmentNoStyle<Tab1View, Tab1Presenter> implements Tab1View {
    RelativeLayout mstatiu;
    MyEditTextPass edMoney;
    TextView topMe1;
    TextView topMe2;
    TextView topMe3;
    SwitchButton sbText;
    TextView btnSearch;
    TextView nullConversation;
    ListView convListView;
    DocInfo userInfo;

    public static TreatmentFragment2 newInstance() {
        TreatmentFragment2 fragment = new TreatmentFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_main;
    }

    @Override
    public void initUI() {
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        sbText.setChecked(userInfo.getState() == 1);
    }

    @Override
    public void initData() {
        getPresenter().getDoctorReceipt(userInfo.getId());
        List<String> names = new ArrayList<>();
        List<Conversation> conversations = JMessageClient.getConversationList();
        if (conversations != null) {
            for (Conversation conv : conversations) {
                names.add(conv.getTargetId());
            }
        }
        convListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        nullConversation.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_search || view.getId() == R.id.mstatiu) {
            initData();
        }
    }

    @Override
    public Tab1Presenter createPresenter() {
        return new Tab1Presenter(getApp());
    }

    @Override
    public void doctorReceipt(DocReceiptInfo data) {
        if (data != null) {
            edMoney.setText(Utils.getStringTo00(Float.parseFloat(data.getTotalIncome()) / 100));
            topMe1.setText(data.getCurReceivingNum());
            topMe2.setText(data.getTotalReceivingNum());
            topMe3.setText((int) Float.parseFloat(data.getCurIncome()) + "");
        }
    }

    @Override
    public void takenodirectional() {
    }

    @Override
    public void listdata(List<MessageNotice> orderinfo) {
    }

    @Override
    public void listdatamore(List<MessageNotice> o) {
    }

    @Override
    public void resetback() {
    }

    @Override
    public void logionback(LogionInfo s, boolean is) {
    }

    @Override
    public void showSwipe() {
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
