/*
 * Fetches one hospital's departments through the presenter and lets the user pick one of them.
 * initUI reads the hospital id, and initData passes it to the presenter, which hands the top-level
 * list back to backdepartment. Clicks on the left list go through creatpoi, which marks the entry
 * checked. It then either fills the right list with that entry's children or, when there are none,
 * returns the entry right away. Both adapters are fields filled in initUI, so initUI must run
 * before any presenter callback.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.R;
import com.nj.doc.adapter.DepartAdapter;
import com.nj.doc.adapter.DepartRightAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.DepartmentInfo;
import com.nj.doc.presenter.SelectDepartPresenter;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.SelectDepartView;

import java.util.List;

/**
 * Screen with two lists: picking a left entry shows its children on the right, and picking a final
 * entry returns its name and id to the caller with result code SELECTDEPARTMENTBACK.
 */
public class SelectDepartMentActivity extends BaseMvpActivity<SelectDepartView, SelectDepartPresenter> implements SelectDepartView {


    @BindView(R.id.btn_back)
    TextView btn_back;
    /**
     * Read from the "hospitalid" extra; stays null when the intent has no extras and is then sent
     * as-is to the presenter by refresh.
     */
    String merchantId;


    @Override
    public int getRootViewId() {
        return R.layout.layou_departsel;
    }

    @Override
    public void initUI() {
        //用户可以在activity的onCreate中或者onStart中调用ImmersiveBar的各种方法，
        //必须调用init()方法。
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            merchantId = mbundle.getString("hospitalid");
        }
        mleftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new DepartAdapter(this);
        // Left clicks do not return directly: creatpoi decides between showing children and
        // finishing.
        mLeftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                creatpoi(position);
            }
        });
        mleftRecyclerView.setAdapter(mLeftAdapter);

        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), 0);
        mrightRecyclerView.addItemDecoration(itemDecoration);
        mrightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityRightAdapter = new DepartRightAdapter(this);
        mCityRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Right-list entries are treated as leaves, so a click returns at once without
                // checking for further children.
                DepartmentInfo mCityInfo = mCityRightAdapter.getItem(position);
                //点击二级返回
                Intent data = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putString("departname",mCityInfo.getName());
                mbundle.putString("departid",mCityInfo.getId());
                data.putExtras(mbundle);
                setResult(PerfectInformation.SELECTDEPARTMENTBACK, data);
                finish();
            }
        });
        mrightRecyclerView.setAdapter(mCityRightAdapter);
    }

    /**
     * The checked position must be set first because getCheckeddata reads it. The right list is
     * cleared before either branch, so the children of the previously picked entry never stay
     * visible. A null children list and an empty one take the same branch and both end the screen.
     */
    private void creatpoi(int position) {
        mLeftAdapter.setCheckedPosition(position);
        mCityRightAdapter.clear();
        List<DepartmentInfo> mlistx = mLeftAdapter.getCheckeddata().getChildren();
        if (mlistx != null && mlistx.size() > 0) {
            mCityRightAdapter.addAll(mLeftAdapter.getCheckeddata().getChildren());
        } else {
            // No sub-departments: return the selected department directly
            DepartmentInfo mCityInfo = mLeftAdapter.getCheckeddata();
            Intent data = new Intent();
            Bundle mbundle = new Bundle();
            mbundle.putString("departname",mCityInfo.getName());
            mbundle.putString("departid",mCityInfo.getId());
            data.putExtras(mbundle);
            setResult(PerfectInformation.SELECTDEPARTMENTBACK, data);
            finish();
        }
    }

    @BindView(R.id.mleft_RecyclerView)
    EasyRecyclerView mleftRecyclerView;
    @BindView(R.id.mright_RecyclerView)
    EasyRecyclerView mrightRecyclerView;
    DepartAdapter mLeftAdapter;
    DepartRightAdapter mCityRightAdapter;

    @Override
    public void initData() {
        refresh();
    }

    public void refresh() {
        getPresenter().findhospitaldepartment(merchantId);
    }

    @Override
    public SelectDepartPresenter createPresenter() {
        return new SelectDepartPresenter(getApp());
    }


    @Override
    public void backdepartment(List<DepartmentInfo> records) {
        // Each response replaces the whole left list rather than appending to it.
        mLeftAdapter.clear();
        mLeftAdapter.addAll(records);
        // The first entry is auto-selected only when it has children. That way opening the screen
        // shows its sub-departments, whereas auto-selecting a childless first entry would run
        // creatpoi's else branch and close the screen before the user chose anything.
        if (records.size() > 0) {
            DepartmentInfo mDepartmentInfo = records.get(0);
            List<DepartmentInfo> children = mDepartmentInfo.getChildren();
            if (children != null && children.size() > 0) {
                creatpoi(0);
            }
        }
    }

    @Override
    public void showSwipe() {
        // Both loading signals show the same dialog; onCompleted and onError dismiss it.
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
        ToastUtil.showToastfail(this,e.getMessage());
    }

    /**
     * Back finishes without calling setResult, so the caller gets Android's canceled result and no
     * department extras.
     */
    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
