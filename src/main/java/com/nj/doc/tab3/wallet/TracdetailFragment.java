/*
 * Shows the current user's transaction records as a paged list with pull-to-refresh and load-more.
 * pageIndex is shared state: refer resets it to 0 and asks for the first page, the load-more
 * footer raises it and asks for the next page, and onError lowers it again after a failed later
 * page. transaction replaces the adapter's rows and transactionmore appends them; a page shorter
 * than pageSize stops load-more. The refresh spinner is switched by showSwipe, showProgress,
 * onCompleted and onError.
 */
package com.nj.doc.tab3.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.R;
import com.nj.doc.adapter.TracdetailAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.TransactionRecord;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.TransactionPresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.TransactionView;

import java.util.List;

public class TracdetailFragment extends BaseMvpFragmentNoStyle<TransactionView, TransactionPresenter> implements TransactionView {

    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.nouse_top)
    RelativeLayout nouseTop;
    private View emptyview;
    TracdetailAdapter mTracdetailAdapter;


    public static TracdetailFragment newInstance() {
        Bundle args = new Bundle();
        TracdetailFragment fragment = new TracdetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_tracdetail;
    }

    /**
     * Zero-based page number. For example, if page 0 returns 20 rows, load-more stays on and the
     * footer's next request asks for page 1.
     */
    int pageIndex = 0;
    int pageSize = 20;
    DocInfo userInfo;
    String token;

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        token = UserInfoSeriable.getInstance().getToken();
        // Draws a line_color divider 0.5dp thick with a 15dp inset between rows.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), .5f), DensityUtil.dip2px(getContext(), 15), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTracdetailAdapter = new TracdetailAdapter(getContext());
        mTracdetailAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TransactionRecord mRecord = mTracdetailAdapter.getItem(i);
            }
        });
        View loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        // When the load-more footer comes into view, onMoreShow requests the next page. stopMore
        // turns this off once a short page arrives.
        mTracdetailAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The index is increased before the request; onError steps it back, so a failed
                // page is asked for again.
                pageIndex++;
                getPresenter().transactionmore(userInfo.getId(), pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRecyclerView.setAdapter(mTracdetailAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });
        // Inflated with the list's parent only for layout parameters, without attaching it;
        // setEmptyView then shows it when showEmpty is called.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mtitle = emptyview.findViewById(R.id.mtitle);
        mtitle.setText(getString(R.string.notracerecord));
        mRecyclerView.setEmptyView(emptyview);
    }


    private void refer() {
        // Resetting to 0 makes onError treat a failed refresh as a first-page failure.
        pageIndex = 0;
        getPresenter().transaction(userInfo.getId(), pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refer();
    }

    @Override
    public TransactionPresenter createPresenter() {
        return new TransactionPresenter(getApp());
    }

    @Override
    public void transaction(List<TransactionRecord> mlist) {
        // Clearing first makes a refresh replace the rows instead of adding to them. For example,
        // 12 rows with pageSize 20 are shown and load-more stops; an empty or null list shows the
        // empty view.
        mTracdetailAdapter.clear();
        if (mlist != null && mlist.size() > 0) {
            mTracdetailAdapter.addAll(mlist);
            if (mlist.size() < pageSize) {
                mTracdetailAdapter.stopMore();
            }
        } else {
            mRecyclerView.showEmpty();
        }
    }

    /**
     * Appends a later page. An empty or null page adds nothing and ends load-more.
     */
    @Override
    public void transactionmore(List<TransactionRecord> list) {
        if (list != null && list.size() > 0) {
            mTracdetailAdapter.addAll(list);
            // A full page of 20 keeps load-more on, while 7 rows end it.
            if ((list==null?0:list.size()) < pageSize) {
                mTracdetailAdapter.stopMore();
            }
        } else {
            mTracdetailAdapter.stopMore();
        }
    }


    @Override
    public void showSwipe() {
        // Posting through the view queues the change on its UI thread.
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
        // A load-more failure steps the page back and keeps the rows already loaded; only a failed
        // first page shows the error view.
        if (pageIndex > 0) {
            // For example, a failure at page 2 sets the index back to 1, so the next footer show
            // asks for page 2 again.
            pageIndex--;
        } else {
            mRecyclerView.showError();
        }
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.tv_mtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The title is bound for clicks, but a click does nothing.
            case R.id.tv_mtitle:
                break;
        }
    }

}
