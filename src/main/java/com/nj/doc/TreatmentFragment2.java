/*
 * Fragment that shows layout_main and pairs it with a plain MvpBasePresenter; its setup hooks and
 * its click handler do nothing on their own.
 */
package com.nj.doc;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.kyleduo.switchbutton.SwitchButton;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.widget.MyEditTextPass;

/**
 * 旧版接诊页, 已由 TreatmentFragment3 取代: 只留下它提交的绑定和 MenuActivity 引用的部分。
 */
public class TreatmentFragment2 extends BaseMvpFragmentNoStyle<MvpView, MvpBasePresenter<MvpView>> {
    RelativeLayout mstatiu;
    MyEditTextPass edMoney;
    TextView topMe1;
    TextView topMe2;
    TextView topMe3;
    SwitchButton sbText;
    TextView btnSearch;
    TextView nullConversation;
    ListView convListView;

    @Override
    public int getRootViewId() {
        return R.layout.layout_main;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    public void onViewClicked(View view) {
    }

    @Override
    public MvpBasePresenter<MvpView> createPresenter() {
        // A plain MvpBasePresenter has no logic of its own beyond tracking the attached view.
        return new MvpBasePresenter<>();
    }
}
