/*
 * Lets the user pick a city from a two-column list. initData parses the bundled city.xml asset as
 * a JSON array of provinces, fills the left list and selects the first province. Tapping a
 * different province refills the right list with that province's children. Tapping a city returns
 * its name and id to the caller and closes the screen. The LocationPresenter exists only for the
 * MVP base, since this screen calls none of its methods, and the view callbacks only show or hide
 * the loading dialog.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.R;
import com.nj.doc.adapter.CityLeftAdapter;
import com.nj.doc.adapter.CityRightAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.CityInfo;
import com.nj.doc.entiy.ProvinceInfo;
import com.nj.doc.presenter.LocationPresenter;
import com.nj.doc.util.FileUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.LocationView;

import java.util.List;

/*
* 选择医生地址，
* */
public class LocationSelect extends BaseMvpActivity<LocationView, LocationPresenter> implements LocationView{

    @BindView(R.id.btn_back)
    TextView btn_back;
    @BindView(R.id.mleft_RecyclerView)
    EasyRecyclerView mleftRecyclerView;
    @BindView(R.id.mright_RecyclerView)
    EasyRecyclerView mrightRecyclerView;
    /**
     * The left adapter holds the provinces and the checked position; the right adapter shows the
     * cities of the checked province.
     */
    CityLeftAdapter mLeftAdapter;
    CityRightAdapter mCityRightAdapter;


    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.layou_location;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        mleftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLeftAdapter = new CityLeftAdapter(this);
          mLeftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(int position) {
                  // Tapping the province that is already checked does nothing, so the city list is
                  // not rebuilt.
                  if (mLeftAdapter.getCheckedPosition() != position)
                      creatpoi(position);
              }
          });
        mleftRecyclerView.setAdapter(mLeftAdapter);
       // Transparent divider of height 0, added to the city list only.
       DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.transparent), 0);
        mrightRecyclerView.addItemDecoration(itemDecoration);
       mrightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       mCityRightAdapter = new CityRightAdapter(this);
         mCityRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(int i) {
                  // Returns the city name and id with result code SELECTPOIBACK and closes.
                  CityInfo mCityInfo=mCityRightAdapter.getItem(i) ;
                  Intent data=new Intent();
                  Bundle mbundle=new Bundle();
                  mbundle.putString("city",mCityInfo.getName()) ;
                  mbundle.putString("cityid",mCityInfo.getId()) ;
                  data.putExtras(mbundle);
                  setResult(SelectHospitalActivity.SELECTPOIBACK,data);
                  finish();
              }
          });
        mrightRecyclerView.setAdapter(mCityRightAdapter);
    }

    /*位置刷新*/
    private void creatpoi(int position) {
        // Order matters: the checked position is set before getCheckeddata is read for the
        // province's children.
        mLeftAdapter.setCheckedPosition(position);
        mCityRightAdapter.clear();
        mCityRightAdapter.addAll(mLeftAdapter.getCheckeddata().getChildren());
    }

    @Override
    public void initData() {
        // Parsed by fastjson as JSON despite the .xml name, so the asset must hold an array of
        // ProvinceInfo objects.
        List<ProvinceInfo> mlist= JSONArray.parseArray(FileUtil.getassentdata(this,"city.xml"),ProvinceInfo.class);
        mLeftAdapter.clear();
        mLeftAdapter.addAll(mlist);
        // Shows the first province's cities when the screen opens.
        creatpoi(0);
    }

    @Override
    public LocationPresenter createPresenter() {
        return new LocationPresenter(getApp());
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
}
