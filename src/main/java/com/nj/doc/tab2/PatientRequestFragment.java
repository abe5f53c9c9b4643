/*
 * Shows the doctor's incoming patient requests as a paged list and lets the doctor accept a
 * request from its row. initUI wires up the list, its divider, the empty view, the load-more
 * footer and pull-to-refresh, and initData loads page 0 through refer. Accepting sends status 2 to
 * PatientRequestPresenter together with the row position. The accepting map keeps that position
 * paired with the request id until applysucc reports back, so the update lands on the request that
 * was tapped. pageIndex works as in the other paged lists: refer resets it, the footer increments
 * it, and onError reads it.
 */
package com.nj.doc.tab2;

import android.os.Bundle;
import android.util.SparseArray;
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
import com.nj.doc.adapter.PatientRequestAdapter;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.PatientRequestInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.PatientRequestPresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.PatientRequestView;

import java.util.List;

public class PatientRequestFragment extends BaseMvpFragmentNoStyle<PatientRequestView, PatientRequestPresenter> implements PatientRequestView {
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_mtitle)
    TextView tvMtitle;
    @BindView(R.id.btn_back)
    TextView btnBack;

    public static PatientRequestFragment newInstance() {
        Bundle args = new Bundle();

        PatientRequestFragment fragment = new PatientRequestFragment();

        fragment.setArguments(args);
        return fragment;
    }

    PatientRequestAdapter mPatientRequestAdapter;
    DocInfo userInfo;
    String token;

    @Override
    public int getRootViewId() {
        return R.layout.layout_request;
    }

    @Override
    public void initUI() {
        mImmersionBar
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // userInfo must be set before refer runs, because every request passes the doctor id.
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        token = UserInfoSeriable.getInstance().getToken();

        // The divider height is computed from 0 dp, with no left or right padding.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), 0f), 0, 0);//color & height & leftPadding & rightPadding
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPatientRequestAdapter = new PatientRequestAdapter(getContext());
        mPatientRequestAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                PatientRequestInfo item = mPatientRequestAdapter.getItem(i);
            }
        });
        mPatientRequestAdapter.setCareClickListener(new PatientRequestAdapter.CareClickListener() {
            @Override
            public void careclick(PatientRequestInfo minfo, int poi) {
                // The id is recorded before the request is sent, so applysucc can find the row
                // even if positions shift; a second tap at the same position replaces the earlier
                // id.
                accepting.put(poi, minfo.getId());
                // Status 2 is the same value that applysucc later writes into the row.
                getPresenter().apppatientrequest(userInfo.getId(), minfo.getId(), 2, poi);
            }
        });

        View loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        mPatientRequestAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The counter is incremented first, so after page 0 the first footer appearance
                // asks for page 1.
                pageIndex++;
                getPresenter().getrequestpatientmore(userInfo.getId(), pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {

            }
        });
        mRecyclerView.setAdapter(mPatientRequestAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });
        // The empty view is inflated, given its text and attached, so showEmpty shows it.
        emptyview = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mtitle = emptyview.findViewById(R.id.mtitle);
        mtitle.setText(getString(R.string.norecord));
        mRecyclerView.setEmptyView(emptyview);
    }

    private View emptyview;
    //正在接受的申请的 id, 按点击时的位置
    private final SparseArray<String> accepting = new SparseArray<>();
    int pageIndex = 0;
    int pageSize = 20;

    /**
     * Resets paging and reloads the first page; onError treats any failure while pageIndex is 0 as
     * a first-page failure.
     */
    private void refer() {
        pageIndex = 0;
        getPresenter().getrequestpatient(userInfo.getId(), pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refer();
    }

    @Override
    public PatientRequestPresenter createPresenter() {
        return new PatientRequestPresenter(getApp());
    }

    @Override
    public void patientrequest(List<PatientRequestInfo> mlist) {
        // Clearing first makes a refresh replace the rows; an empty or null result shows the empty
        // view set up in initUI.
        mPatientRequestAdapter.clear();
        if (null == mlist || mlist.size() <= 0) {
            mRecyclerView.showEmpty();
        } else {
            mPatientRequestAdapter.addAll(mlist);
            // With pageSize 20, a page of 7 rows stops the footer at once; a page of 20 rows keeps
            // the footer until a later page comes back short or empty.
            if (mlist.size() < pageSize) {
                mPatientRequestAdapter.stopMore();
            }
        }
    }

    @Override
    public void patientrequestmore(List<PatientRequestInfo> list) {
        if (null != list && list.size() > 0) {
            mPatientRequestAdapter.addAll(list);
            int size = list == null ? 0 : list.size();
            if (size < pageSize) {
                mPatientRequestAdapter.stopMore();
            }
        } else {
            //空的下一页: 没有更多了
            mPatientRequestAdapter.stopMore();
        }
    }

    @Override
    public void applysucc(int poi) {
        // This sets the same status 2 that was sent, on the row of the request that was tapped,
        // found by its id: the list may have been refreshed while the request was running.
        String accepted = accepting.get(poi);
        accepting.remove(poi);
        // Every row that carries the id is updated and redrawn, not only the first one found.
        for (int i = 0; i < mPatientRequestAdapter.getCount(); i++) {
            if (mPatientRequestAdapter.getItem(i).getId().equals(accepted)) {
                mPatientRequestAdapter.getItem(i).setApplyStatue(2);
                mPatientRequestAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showSwipe() {
        // Posting keeps the spinner change on the layout's UI-thread queue, whatever thread the
        // presenter calls from.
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
        //加载更多失败时保留已显示的申请
        if (pageIndex == 0) {
            mRecyclerView.showError();
        }
        ToastUtil.showToast(getContext(), e.getMessage());
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
