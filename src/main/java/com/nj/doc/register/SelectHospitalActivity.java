/*
 * Loads hospitals for a city id page by page and lets the user pick one. refresh resets pageIndex
 * to 0 and asks the presenter for the first page, which arrives in backdata. The adapter's
 * load-more footer increments pageIndex and requests later pages, which arrive in backdatamore. A
 * page shorter than pageSize stops load-more. Tapping the city label opens LocationSelect, and a
 * SELECTPOIBACK result replaces cityid and reloads from page 0. pageIndex is shared by refresh,
 * load-more and onError.
 */
package com.nj.doc.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.R;
import com.nj.doc.adapter.HospitalSelAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.HospitalInfo;
import com.nj.doc.presenter.SelectHospitalPresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.SelectHospitalView;

import java.util.List;

/**
 * Paged hospital list for the chosen city; picking a hospital returns "hospitalname" and
 * "hospitalid" with result code SELECTHOSPITALBACK.
 */
public class SelectHospitalActivity extends BaseMvpActivity<SelectHospitalView, SelectHospitalPresenter> implements SelectHospitalView {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.mRecyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    HospitalSelAdapter mHospitalSelAdapter;
    /**
     * Zero-based page number. onError relies on it to tell a first-page failure (0) from a
     * load-more failure (above 0).
     */
    int pageIndex = 0;
    /**
     * Page length sent with each request; a page returning fewer entries than this is taken as the
     * last one.
     */
    int pageSize = 20;
    /**
     * Null until a city comes back from LocationSelect, so the load from initData sends whatever
     * value it holds then.
     */
    String cityid;

    @Override
    public int getRootViewId() {
        return R.layout.layout_selecthospital;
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider 0.5dp thick in line_color, inset 16dp on the left and 0 on the right.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(this, 0.5f), DensityUtil.dip2px(this, 16), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mHospitalSelAdapter = new HospitalSelAdapter(this);
        View loadMore = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        mHospitalSelAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Incremented before the request, so after a refresh to page 0 the first footer
                // appearance asks for page 1.
                pageIndex++;
                getPresenter().findhospitalmore(pageIndex, pageSize,cityid);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mHospitalSelAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HospitalInfo  info = mHospitalSelAdapter.getItem(position);
                Intent data = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putString("hospitalname",info.getName());
                mbundle.putString("hospitalid",info.getId());
                data.putExtras(mbundle);
                setResult(PerfectInformation.SELECTHOSPITALBACK, data);
                finish();
            }
        });
        mRecyclerView.setAdapter(mHospitalSelAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void initData() {
        refresh();
    }

    public void refresh() {
        // Resetting here restarts load-more at page 1 after a pull-to-refresh or city change, and
        // makes onError treat this load as a first page.
        pageIndex = 0;
        getPresenter().findhospital(pageIndex, pageSize,cityid);
    }


    @Override
    public SelectHospitalPresenter createPresenter() {
        return new SelectHospitalPresenter(getApp());
    }

    @Override
    public void showSwipe() {
        showLoadingDialog();
    }

    @Override
    public void showProgress() {
        // Posted to the layout's message queue, so the spinner change runs on the UI thread after
        // work already queued there.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
        //隐藏刷新icon
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        //加载更多失败时保留已显示的医院
        if (pageIndex == 0) {
            mRecyclerView.showError();
        }
        // The toast is shown for both first-page and load-more failures.
        ToastUtil.showToast(this,e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_city:
                Intent mIntent = new Intent(this, LocationSelect.class);
                // The reply comes back in onActivityResult under SELECTPOI.
                startActivityForResult(mIntent, SELECTPOI);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECTPOI) {
            // Any other result code leaves cityid, the label and the list unchanged.
            if (SELECTPOIBACK == resultCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    tvCity.setText( bundle.getString("city"));
                    cityid = bundle.getString("cityid");
                }
                // Reloads from page 0 for the newly chosen city.
                initData();
            }
        }
    }

    @Override
    public void backdata(List<HospitalInfo> records) {
        // A first page always replaces existing rows; an empty or null response switches the list
        // to its empty view.
        mHospitalSelAdapter.clear();
        if (records != null && records.size() > 0) {
            mHospitalSelAdapter.addAll(records);
            // For example, with pageSize 20 a first page of 7 hospitals stops the footer at once,
            // so no request for page 1 is made.
            if (records.size() < pageSize) {
                mHospitalSelAdapter.stopMore();
            }
        } else {
            mHospitalSelAdapter.clear();
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void backdatamore(List<HospitalInfo> list) {
        // An empty or null extra page adds nothing and ends load-more.
        if (list != null && list.size() > 0) {
            mHospitalSelAdapter.addAll(list);
            // For example, pages of 20 then 13: the second page adds 13 rows and, since 13 < 20,
            // ends load-more.
            if ((list == null ? 0 : list.size()) < pageSize) {
                mHospitalSelAdapter.stopMore();
            }
        } else {
            mHospitalSelAdapter.stopMore();
        }
    }

    /**
     * Request code for LocationSelect; SELECTPOIBACK is the result code that carries "city" and
     * "cityid" back.
     */
    public static final int SELECTPOI = 1010;
    public static final int SELECTPOIBACK = 1011;
}
