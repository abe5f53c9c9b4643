/*
 * Shows the signed-in user's medication records page by page, with pull-to-refresh and load-more.
 * refer resets pageIndex to 0 and asks for the first page, which arrives in mymediause and
 * replaces the list. Reaching the footer raises pageIndex and asks for the next page, which
 * arrives in mymediausemore and is appended. pageIndex is the shared state: the more-callback
 * raises it, refer resets it and onError lowers it after a failed page. Any page shorter than
 * pageSize ends load-more.
 */
package com.nj.doc.tab3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.R;
import com.nj.doc.adapter.MyMediaUseRecordAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.MyMediaRecord;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MyMedicationRePresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MyMedicationReView;
import com.nj.doc.widget.MyEditTextDel;

import java.util.List;

public class MyMedicationRecord extends BaseMvpFragmentNoStyle<MyMedicationReView, MyMedicationRePresenter> implements MyMedicationReView {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_search)
    MyEditTextDel btnSearch;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.sl_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    MyMediaUseRecordAdapter mMyMediaUseRecordAdapter;

    /**
     * Set once in initUI; its id goes with every page request.
     */
    DocInfo userInfo;
    String token;
    /**
     * Zero-based page counter. A value of 0 means the first page was the last one asked for, and
     * onError relies on this to tell a first load from a load-more.
     */
    int pageIndex = 0;
    /**
     * Rows per request; a reply with fewer rows than this is treated as the last page.
     */
    int pageSize = 20;
    private View emptyview;

    public static MyMedicationRecord newInstance() {
        Bundle args = new Bundle();
        MyMedicationRecord fragment = new MyMedicationRecord();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_mymediiarecord;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        token = UserInfoSeriable.getInstance().getToken();
        // An 8 dp divider with no side insets spaces the records apart.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), 8), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMyMediaUseRecordAdapter = new MyMediaUseRecordAdapter(getContext());
        mMyMediaUseRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                MyMediaRecord mMyMediaRecord = mMyMediaUseRecordAdapter.getItem(i);
            }
        });

        // Inflated with a null parent because the adapter places the footer itself; showing it
        // triggers onMoreShow.
        View loadmore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        mMyMediaUseRecordAdapter.setMore(loadmore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The index is advanced before the request; onError rolls it back, so a failed page
                // is asked for again.
                pageIndex++;
                getPresenter().mymedicationallmore(userInfo.getId(), pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRecyclerView.setAdapter(mMyMediaUseRecordAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });
        //empty
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(),
                false);
        // The shared empty layout is relabelled with the norecord string for this list.
        TextView mtitle = emptyview.findViewById(R.id.mtitle);
        mtitle.setText(getString(R.string.norecord));
        mRecyclerView.setEmptyView(emptyview);

    }



    /**
     * Resetting pageIndex first means a refresh after several loaded pages starts again from page
     * 0. It also means a failure of this request counts as a first-load failure in onError.
     */
    private void refer() {
        pageIndex=0;
        getPresenter().mymedicationall(userInfo.getId(), pageIndex, pageSize);

    }

    @Override
    public void initData() {
        refer();
    }

    /**
     * Clears before adding, so a refresh replaces the old rows. With pageSize 20, a reply of 20
     * rows keeps load-more on, 12 rows call stopMore, and an empty or null reply shows the empty
     * view.
     */
    @Override
    public void mymediause(List<MyMediaRecord> mlist) {
        mMyMediaUseRecordAdapter.clear();
        if (mlist!=null&&mlist.size()>0){
            mMyMediaUseRecordAdapter.addAll(mlist);
            if (mlist.size()<pageSize){
                mMyMediaUseRecordAdapter.stopMore();
            }
        }else{
            mRecyclerView.showEmpty();
        }

    }

    /**
     * With pageSize 20, a page of 20 rows is appended and load-more stays on, while 5 rows are
     * appended and load-more stops. When the total is an exact multiple of 20, load-more stops
     * only on the next request, which comes back empty.
     */
    @Override
    public void mymediausemore(List<MyMediaRecord> mlist) {
        // An empty or null extra page adds nothing and calls stopMore.
        if (mlist != null && mlist.size() > 0) {
            mMyMediaUseRecordAdapter.addAll(mlist);
            if ((mlist==null?0:mlist.size()) < pageSize) {
                mMyMediaUseRecordAdapter.stopMore();
            }
        } else {
            mMyMediaUseRecordAdapter.stopMore();
        }
    }

    @Override
    public MyMedicationRePresenter createPresenter() {
        return new MyMedicationRePresenter(getApp());
    }

    @Override
    public void showSwipe() {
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

        // A load-more failure steps the page back and keeps the records shown; only a failed first
        // load switches the list to its error view.
        if (pageIndex > 0) {
            pageIndex--;
        } else {
            mRecyclerView.showError();
        }
        // The error text is shown as a plain toast in both cases.
        ToastUtil.showToast(getContext(), e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }
}
