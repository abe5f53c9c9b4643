/*
 * Shows one seeker's profile header and a paged list of their records, both loaded through
 * SWRecordPresenter using the seeker id and mobile passed to newInstance. initUI reads those
 * arguments and wires up the list, its load-more footer and pull-to-refresh, and initData then
 * asks for the profile and the first page. The presenter answers through seekerinfo, through
 * swrecord for page 0 and through swrecordmore for later pages, and it drives the refresh spinner
 * through showSwipe, showProgress, onCompleted and onError. pageIndex is shared state: refresh
 * sets it to 0, each footer appearance increments it, and onError reads it to decide whether to
 * show the error view.
 */
package com.nj.doc.tab1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nj.doc.R;
import com.nj.doc.adapter.SeekerDetailAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.PatientInfo;
import com.nj.doc.entiy.PatientRecord;
import com.nj.doc.presenter.SWRecordPresenter;
import com.nj.doc.util.StringHelper;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.SWRecordView;

import java.util.List;

public class SeekWatchRecordFragment extends BaseMvpFragmentNoStyle<SWRecordView, SWRecordPresenter> implements SWRecordView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_detailmore)
    TextView tvDetailmore;
    @BindView(R.id.tv_msize)
    TextView tvMsize;
    @BindView(R.id.btn_talkrecord)
    TextView btnTalkrecord;
    @BindView(R.id.btn_seerecord)
    TextView btnSeerecord;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    TextView btnBack;

    /**
     * Builds the fragment with its two lookup values; initUI reads them back under the same
     * "seekerid" and "mobile" keys, so the key strings in both places must stay the same.
     */
    public static SeekWatchRecordFragment newInstance(String seekerid, String mobile) {
        Bundle args = new Bundle();

        SeekWatchRecordFragment fragment = new SeekWatchRecordFragment();
        // The ids go into the argument bundle, so they are restored if the fragment is re-created
        // by the system.
        args.putString("seekerid", seekerid);
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both ids stay null until initUI runs, so every presenter call in this class depends on
     * initUI having run first.
     */
    String seekerid;
    String mobile;
    /**
     * Zero-based page number: page 0 is the first page and is the one loaded by refresh.
     */
    int pageIndex = 0;
    /**
     * Rows per request; a page shorter than this is taken as the last one.
     */
    int pageSize = 20;
    SeekerDetailAdapter mFSeekerDetailAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.layout_seekerdetail;
    }

    @Override
    public void initUI() {
        mImmersionBar
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.usercolor)
                .statusBarDarkFont(false)
                .init();
        seekerid = getArguments().getString("seekerid");
        mobile = getArguments().getString("mobile");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFSeekerDetailAdapter = new SeekerDetailAdapter(getContext());

        // The footer view is inflated without a parent; onMoreShow runs when the adapter shows
        // this footer after the last row.
        View loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        mFSeekerDetailAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The counter moves before the request is sent, so page 1 is requested after page
                // 0, page 2 after page 1, and so on.
                pageIndex++;
                getPresenter().queryorderdetailmore(seekerid, mobile, pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mFSeekerDetailAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                PatientRecord item = mFSeekerDetailAdapter.getItem(i);
            }
        });

        mRecyclerView.setAdapter(mFSeekerDetailAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        // A pull only resets paging through refresh; it does not reload the profile header.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    @Override
    public void initData() {
        // The profile and the first page are requested separately, and the presenter reports each
        // one through its own callback.
        getPresenter().queryseekerdetail(seekerid, mobile);
        refresh();
    }

    /**
     * Resetting pageIndex before the call also makes onError treat a failure of this request as a
     * first-page failure.
     */
    public void refresh() {
        pageIndex = 0;
        getPresenter().queryorderdetail(seekerid, mobile, pageIndex, pageSize);
    }

    @Override
    public SWRecordPresenter createPresenter() {
        return new SWRecordPresenter(getApp());
    }

    @Override
    public void showSwipe() {
        // post queues the change on the layout's UI-thread message queue, so this callback works
        // when called from any thread and takes effect after the view has been laid out.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void showProgress() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onCompleted() {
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
        // The error view is shown when the first page failed; a later page's failure keeps the rows
        // already shown.
        if (pageIndex == 0) {
            mRecyclerView.showError();
        }
        ToastUtil.showToast(getContext(), e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.tv_detailmore, R.id.btn_talkrecord, R.id.btn_seerecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void seekerinfo(PatientInfo mPatientInfo) {
        tvName.setText(mPatientInfo.getName());
        String age = StringHelper.empty(mPatientInfo.getAge()) ? "0" : mPatientInfo.getAge();
        // Sex 1 reads as 男 and any other value as 女. For example, sex 1 with age "35" gives 男 ·
        // 35岁 · followed by the mobile, and an age that StringHelper.empty reports as empty shows
        // as 0岁.
        tvAge.setText((mPatientInfo.getSex() == 1 ? "男" : "女") + " · " + age + "岁" + " · " + mPatientInfo.getMobile());
    }

    @Override
    public void swrecord(List<PatientRecord> mlist) {
        // The rows are cleared first, so a refresh replaces the list instead of appending to it.
        mFSeekerDetailAdapter.clear();
        if(null==mlist|| mlist.size()<=0){
            mRecyclerView.showEmpty();
        }else {
            mFSeekerDetailAdapter.addAll(mlist);
            // With pageSize 20, a first page of 13 rows stops the footer at once; a page of
            // exactly 20 keeps the footer, and the next page decides.
            if (mlist.size() < pageSize) {
                mFSeekerDetailAdapter.stopMore();
            }
        }
    }

    @Override
    public void swrecordmore(List<PatientRecord> list) {
        // An empty or null next page adds nothing and stops the footer.
        if(null!=list && list.size()>0){
            mFSeekerDetailAdapter.addAll(list);
            int size = list == null ? 0 : list.size();
            if (size < pageSize) {
                mFSeekerDetailAdapter.stopMore();
            }
        } else {
            mFSeekerDetailAdapter.stopMore();
        }
    }
}
