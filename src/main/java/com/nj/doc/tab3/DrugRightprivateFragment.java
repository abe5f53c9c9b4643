/*
 * Lists the drugs the presenter returns for the signed-in user's id, and lets the user add a new
 * one through a dialog. initUI reads the user from UserInfoSeriable, builds the adapter with a
 * header that holds an add button, sets an empty view that opens the same dialog, and wires
 * pull-to-refresh to refer. A loaded list comes back through myprivatedrug, and a finished add
 * comes back through adddruge, which loads the list again. userInfo is shared by every request, so
 * refer and both dialogs depend on initUI having set it first.
 */
package com.nj.doc.tab3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lxj.xpopup.XPopup;
import com.nj.doc.R;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.dialog.AddMediaDialog;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.DrugSendTypeInfo;
import com.nj.doc.entiy.DrugTypeInfo;
import com.nj.doc.entiy.MediaInfo;
import com.nj.doc.entiy.MyDrugListAdapter;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.DrugListPresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.DrugListView;

import java.util.List;

public class DrugRightprivateFragment extends BaseMvpFragmentNoStyle<DrugListView, DrugListPresenter> implements DrugListView {

    String token;
    /**
     * The user whose id goes with the list request and with each added drug; it is set once in
     * initUI.
     */
    DocInfo userInfo;
    @BindView(R.id.mright_RecyclerView)
    EasyRecyclerView mrightRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Holds the MediaInfo rows; myprivatedrug clears and refills it on each load, so rows never
     * pile up across refreshes.
     */
    MyDrugListAdapter mDrugRightAdapter;
    private View emptyview;

    public static DrugRightprivateFragment newInstance() {
        Bundle args = new Bundle();
        DrugRightprivateFragment fragment = new DrugRightprivateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_drugpri;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        token = UserInfoSeriable.getInstance().getToken();
        // The divider is 0.5 dp high and inset 12 dp on the left and right; DensityUtil turns each
        // size into pixels for the current screen.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), 0.5f), DensityUtil.dip2px(getContext(), 12), DensityUtil.dip2px(getContext(), 12));
        mrightRecyclerView.addItemDecoration(itemDecoration);
        mrightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDrugRightAdapter = new MyDrugListAdapter(getContext());
        mDrugRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // A tapped row hands only that drug's id to startMedicDetail.
                MediaInfo mMediaInfo = mDrugRightAdapter.getItem(i);
                startMedicDetail(mMediaInfo.getId());
            }
        });
        mDrugRightAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated against the list's parent with attachToRoot false, so it
                // gets that parent's layout params while the adapter decides where it goes.
                View header = getLayoutInflater().inflate(R.layout.layout_myprivate_head, (ViewGroup) mrightRecyclerView.getParent(), false);
                LinearLayout btn_add = header.findViewById(R.id.btn_add);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new XPopup.Builder(getContext())
                                .asCustom(new AddMediaDialog(getContext()).setOnCommintListener(new AddMediaDialog.OnSubmitListener() {
                                    @Override
                                    public void onsubmit(String ednlame, String etguige, String etchangjia, String dosage, String price, String instructions) {
                                        // The six dialog fields go to the presenter unchanged,
                                        // together with the user's id. The list is not touched
                                        // here; it is reloaded when the presenter calls adddruge.
                                        getPresenter().adddrug(userInfo.getId(), ednlame, etguige, etchangjia, dosage, price, instructions);


                                    }
                                }))
                                .show();
                    }
                });
                return header;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        mrightRecyclerView.setAdapter(mDrugRightAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        // A pull reloads the whole list, because this screen has no paging.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });

        //empty
        emptyview = getLayoutInflater().inflate(R.layout.myprivatedrug_empty, (ViewGroup) mrightRecyclerView.getParent(),
                false);

        // The empty view also acts as an add button, so a user with no drugs can add the first one
        // straight from it. It opens the same dialog as the header.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new XPopup.Builder(getContext())
                        .asCustom(new AddMediaDialog(getContext()).setOnCommintListener(new AddMediaDialog.OnSubmitListener() {
                            @Override
                            public void onsubmit(String ednlame, String etguige, String etchangjia, String dosage, String price, String instructions) {
                                getPresenter().adddrug(userInfo.getId(), ednlame, etguige, etchangjia, dosage, price, instructions);
                            }
                        }))
                        .show();
            }
        });

        mrightRecyclerView.setEmptyView(emptyview);

    }


    /**
     * Asks for the full list for userInfo's id. Results arrive in myprivatedrug and failures in
     * onError.
     */
    private void refer() {
        getPresenter().getprivatedruge(userInfo.getId());

    }


    @Override
    public void initData() {
        refer();
    }

    @Override
    public DrugListPresenter createPresenter() {
        return new DrugListPresenter(getApp());
    }

    @Override
    public void getdrugmainlist(List<DrugTypeInfo> mlist) {

    }

    @Override
    public void getdrugsublist(List<DrugSendTypeInfo> mlist) {

    }

    @Override
    public void getdruglist(List<MediaInfo> mlist) {

    }

    @Override
    public void getdruglistmore(List<MediaInfo> mlist) {

    }

    /**
     * The adapter is cleared first, so a reload replaces the old rows instead of appending to
     * them. A null or empty reply leaves the adapter empty and switches the list to the add-first
     * empty view.
     */
    @Override
    public void myprivatedrug(List<MediaInfo> mlist) {
        mDrugRightAdapter.clear();
        if (mlist != null && mlist.size() > 0) {
            mDrugRightAdapter.addAll(mlist);
        } else {
            mrightRecyclerView.showEmpty();
        }
    }

    @Override
    public void adddruge(String msg) {
        // The message is not shown; a successful add simply reloads the list so the new drug
        // appears.
        refer();
    }

    @Override
    public void collectsucc() {


    }

    /**
     * post queues setRefreshing on the layout's message queue, so it runs on the main thread after
     * any pending layout work. showProgress and onCompleted use the same pattern.
     */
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

    /**
     * Stops the spinner and shows the error message as a failure toast. The list keeps whatever
     * rows it already had.
     */
    @Override
    public void onError(Throwable e) {

        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }
}
