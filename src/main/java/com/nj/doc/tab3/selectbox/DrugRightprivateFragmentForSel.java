/*
 * Shows the private drug list for the stored user inside the drug-selection screen, and animates a
 * tapped drug toward the activity's select button. initUI wires the adapter, header, empty view
 * and pull-to-refresh, and refer asks DrugListPresenter for the list. Of the DrugListView
 * callbacks, this class acts on myprivatedrug, adddruge and the refresh and error callbacks. A tap
 * on an item's care control stores the drug in mcommMediaInfo and calls setAnim. setAnim flies an
 * image from the tapped view toward SelectBoxActivity.end_location on a layer over the window,
 * then posts the drug on the default EventBus.
 */
package com.nj.doc.tab3.selectbox;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lxj.xpopup.XPopup;
import com.nj.doc.R;
import com.nj.doc.adapter.MyDrugListAdapterForSel;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.dialog.AddMediaDialog;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.DrugSendTypeInfo;
import com.nj.doc.entiy.DrugTypeInfo;
import com.nj.doc.entiy.MediaInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.DrugListPresenter;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.DrugListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrugRightprivateFragmentForSel extends BaseMvpFragmentNoStyle<DrugListView, DrugListPresenter> implements DrugListView {



    @BindView(R.id.mright_RecyclerView)
    EasyRecyclerView mrightRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    MyDrugListAdapterForSel mDrugRightAdapter;
    /**
     * Read in initUI from UserInfoSeriable; its getId() is passed on each list load and each add,
     * so it must be non-null by then.
     */
    DocInfo userInfo;
    String token ;
    private View emptyview;
    private ImageView buyImg;// 执行动画的view
    /**
     * Holds the layer of the latest animation only; setAnim works on a local copy, so a later tap
     * that replaces this field does not change which layer an earlier animation removes.
     */
    private ViewGroup anim_mask_layout;


    /**
     * Drug from the most recent care tap; setAnim copies it into a final local, because this field
     * can change during the 800 ms run.
     */
    MediaInfo mcommMediaInfo ;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static DrugRightprivateFragmentForSel newInstance() {
        Bundle args = new Bundle();
        DrugRightprivateFragmentForSel fragment = new DrugRightprivateFragmentForSel();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_drugpri;
    }

    @Override
    public void initUI() {
        // White status bar with dark icons, so the status text stays readable on the white
        // background.
        mImmersionBar.keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        token = UserInfoSeriable.getInstance().getToken();
        // Divider 0.5dp thick with 12dp insets on left and right, converted to pixels for this
        // screen's density.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(),0.5f), DensityUtil.dip2px(getContext(),12f), DensityUtil.dip2px(getContext(),12f));

        mrightRecyclerView.addItemDecoration(itemDecoration);
        mrightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDrugRightAdapter = new MyDrugListAdapterForSel(this.getContext());

        mDrugRightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                MediaInfo mDrugInfo = mDrugRightAdapter.getItem(i);
                startMedicDetail(mDrugInfo.getId());

            }
        });

        mDrugRightAdapter.setCareClickListener(new MyDrugListAdapterForSel.CareClickListener() {
            @Override
            public void careclick(MediaInfo minfo, View mview) {
                // Saved before setAnim runs, because setAnim reads this field to know which drug
                // to post when the flight ends.
                mcommMediaInfo = minfo;
                int[] start_location = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                mview.getLocationInWindow(start_location);// 获取被点击按钮在窗口中的X、Y坐标（这也是动画开始的坐标）
                buyImg = new ImageView(getContext());// buyImg是动画的图片
                buyImg.setImageResource(R.mipmap.move);// 设置buyImg的图片
                setAnim(buyImg, start_location);// 开始执行动画
            }
        });
        // Header row with an add button; it opens the same add dialog as the empty view, and the
        // submitted fields go to the presenter's adddrug with the user id.
        mDrugRightAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against the list's parent with attachToRoot false, so its layout params
                // resolve without adding it there; the adapter places it as the header.
                View headerView = getLayoutInflater().inflate(R.layout.layout_myprivate_head,   (ViewGroup)mrightRecyclerView.getParent(),false);
                LinearLayout btn_add = headerView.findViewById(R.id.btn_add);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(getContext())
                                .asCustom(new AddMediaDialog(getContext()).setOnCommintListener(new AddMediaDialog.OnSubmitListener() {
                                    @Override
                                    public void onsubmit(String mname, String specification, String factory, String unit, String price, String instructions) {
                                        getPresenter().adddrug( userInfo.getId(),mname,specification,factory,unit,price,instructions);
                                    }
                                }))
                                .show();
                    }
                });
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        mrightRecyclerView.setAdapter(mDrugRightAdapter);



        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });
        // Shown through showEmpty when a load returns nothing; a tap anywhere on it opens the add
        // dialog.
        emptyview =  getLayoutInflater().inflate(R.layout.myprivatedrug_empty, (ViewGroup)mrightRecyclerView.getParent(),false);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getContext())
                        .asCustom(new AddMediaDialog(getContext()).setOnCommintListener(new AddMediaDialog.OnSubmitListener() {
                            @Override
                            public void onsubmit(String mname, String specification, String factory, String unit, String price, String instructions) {
                                getPresenter().adddrug( userInfo.getId(),mname,specification,factory,unit,price,instructions);
                            }
                        }))
                        .show();
            }
        });
        mrightRecyclerView.setEmptyView(emptyview);

    }

    /**
     * Loads the private list for the stored user id; used for the first load, for pull-to-refresh
     * and after a drug is added.
     */
    private void refer( ) {
        getPresenter().getprivatedruge(userInfo.getId() ) ;
    }


    @Override
    public void initData() {
        refer() ;


    }

    @Override
    public DrugListPresenter createPresenter() {
        return new DrugListPresenter(getApp());
    }

    /**
     * Callbacks of DrugListView that this screen does not use are left empty.
     */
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

    @Override
    public void myprivatedrug(List<MediaInfo> mlist) {
        // Cleared first, so a reload replaces the rows instead of appending; a null or empty list
        // leaves the adapter empty and switches to the empty view.
        mDrugRightAdapter.clear();
        if (mlist != null && mlist.size() > 0) {
            mDrugRightAdapter.addAll(mlist);
        } else {
            mrightRecyclerView.showEmpty();
        }

    }


    @Override
    public void adddruge(String data) {
        // Reloads after an add so the new drug appears; the returned string is not used.
        refer() ;
    }

    @Override
    public void collectsucc() {

    }

    @Override
    public void showSwipe() {
        // View.post queues the change on the UI thread, so it also applies when called before the
        // layout has been measured.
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
        // The spinner is stopped before the toast, so a failed load does not leave it running.
        ToastUtil.showToastfail(getContext(),e.getMessage());
    }

    // 创建动画层，添加到窗口的DecorView上
    private ViewGroup createAnimLayout() {

        // Each call adds a new full-screen transparent layer to the DecorView; setAnim removes it
        // when its animation ends.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        // Added as the last child, so the layer draws above the window's existing content.
        rootView.addView(animLayout);

        return animLayout;

    }

    // 设置动画view在动画层中的起始位置
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {

        // Left and top margins inside the full-window layer put the view at the same window
        // coordinates as the tapped control.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;

    }


    /**
     * 开始动画
     *
     * @param v 执行动画的view
     * @param mStartPosition 动画开始的坐标
     */
    private void setAnim(final View v, int[] mStartPosition) {
        // Each animation has its own layer and its own drug, so a second tap before the first
        // animation ends does not change what the first one posts.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        final ViewGroup layer = anim_mask_layout;
        final MediaInfo picked = mcommMediaInfo;
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v,
                mStartPosition);
        // Static value filled by SelectBoxActivity.getendlocation once its button is laid out;
        // until then it holds 0,0, and the image flies toward the window's top-left.
        int[] mEndPosition = SelectBoxActivity.end_location;


        Log.e("xsfcss",mEndPosition[0] + "----" + mEndPosition[1]);


        // The translation is relative to the start point. For start (300, 500) and end (40, 1800):
        // endX = -300 + 40 + 100 = -160 and endY = 1800 - 500 + 20 = 1320. The image moves 160 px
        // left and 1320 px down, landing 100 px right of and 20 px below the button's top-left
        // corner.
        int endX = 0- mStartPosition[0] + mEndPosition[0]  + 100;// 动画位移的X坐标

        int endY = mEndPosition[1] - mStartPosition[1] + 20;// 动画位移的y坐标

        // X moves linearly while Y accelerates, and both run together in one set, so the path
        // bends like a falling throw.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0,
                0);

        translateAnimationX.setInterpolator(new LinearInterpolator());

        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数

        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);

        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数

        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);

        // With fill-after off on the set, the view snaps back to its start when the run ends, so
        // onAnimationEnd hides it.
        set.setFillAfter(false);

        set.addAnimation(translateAnimationY);

        set.addAnimation(translateAnimationX);

        // A duration set on an AnimationSet is pushed to both child translations.
        set.setDuration(800);// 动画的执行时间

        view.startAnimation(set);

        // 动画监听事件

        set.setAnimationListener(new Animation.AnimationListener() {

            // 动画的开始

            @Override
            public void onAnimationStart(Animation animation) {

                v.setVisibility(View.VISIBLE);

            }

            // 动画的结束

            @Override
            public void onAnimationEnd(Animation animation) {

                // The image is hidden, then the drug captured when this animation started is
                // posted on the default EventBus to subscribers of MediaInfo.
                v.setVisibility(View.GONE);
                EventBus.getDefault().post(picked);
                //动画层用完移除 (不在绘制中途移除)
                layer.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) layer.getParent()).removeView(layer);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

}
