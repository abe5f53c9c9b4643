/*
 * Shows the signed-in doctor's profile, a rotating ad banner, three summary counters and a set of
 * menu entries. initUI reads the cached DocInfo from the UserInfoSeriable singleton, fills the
 * profile views and hands the banner the listBanner list by reference. initData then uses that
 * profile's id to ask MyCenterPresenter for ads and summary data, which come back through adback
 * and centinfo. Banner auto-paging starts in initUI and onResume and stops in onPause.
 */
package com.nj.doc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nj.doc.aanew.utils.QrCodeActivity;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.AdInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.MyCenterInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MyCenterPresenter;
import com.nj.doc.register.PerfectInformation;
import com.nj.doc.util.ImageLoaderUtils;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MyCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyCenterView so the presenter can push the ad list, summary counters and loading or
 * error state back into this screen.
 */
public class MyCenterFragment extends BaseMvpFragmentNoStyle<MyCenterView, MyCenterPresenter> implements MyCenterView {

    @BindView(R.id.b_statiu)
    ImageView   bStatiu;
    @BindView(R.id.mycenter)
    TextView    mycenter;
    @BindView(R.id.iv_head)
    ImageView   ivHead;
    @BindView(R.id.tv_nikename)
    TextView    tvNikename;
    @BindView(R.id.tv_depart_doc)
    TextView    tvDepartDoc;
    @BindView(R.id.tv_hospital)
    TextView    tvHospital;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.menubar1)
    TextView    menubar1;
    @BindView(R.id.menubar2)
    TextView    menubar2;
    @BindView(R.id.menubar3)
    TextView    menubar3;
    @BindView(R.id.menubar4)
    TextView    menubar4;
    @BindView(R.id.top_me1)
    TextView    topMe1;
    @BindView(R.id.top_me2)
    TextView    topMe2;
    @BindView(R.id.top_me3)
    TextView    topMe3;
    /**
     * Set in initUI and re-read in onHiddenChanged; initData passes its id to the presenter, so
     * initData relies on initUI having run first.
     */
    DocInfo userInfo;
    /**
     * The banner keeps this exact list instance, so adback changes it in place and never swaps in
     * a new list.
     */
    private List<AdInfo> listBanner;
    @BindView(R.id.menubar5)
    TextView menubar5;

    public static MyCenterFragment newInstance() {
        Bundle args = new Bundle();
        MyCenterFragment fragment = new MyCenterFragment();
        // Attaches an empty argument Bundle; the fragment reads nothing from its arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_mycenter;
    }

    @Override
    public void initUI() {
        // Dark status-bar font keeps the system icons readable against the white status-bar color.
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        userInfo = UserInfoSeriable.getInstance().getmUserInfo();
        listBanner = new ArrayList<>();
        // The factory builds a new ImageHolder for each page; the two indicator images are the
        // normal and selected dot.
        convenientBanner.setPages(() -> new ImageHolder(), listBanner)
                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Guarded so a banner that is already turning is not started twice; pages advance every
        // 4000 ms.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }

        tvNikename.setText(userInfo.getName());
        // A full-width space separates department name and title, e.g. department and title shown
        // as one line with that gap.
        tvDepartDoc.setText(userInfo.getDepartmentName() + "　" + userInfo.getTitleName());
        tvHospital.setText(userInfo.getMerchantName());
        ImageLoaderUtils.displayRound(getContext(), ivHead, userInfo.getHeadImage(), R.mipmap.doc_head);
        // Flag 0 or 6 selects the statiued badge image; any other flag value selects the other
        // badge.
        if (userInfo.getFlag() == 0 || userInfo.getFlag() == 6) {
            bStatiu.setBackgroundResource(R.mipmap.doc_center_statiued);
        } else {
            bStatiu.setBackgroundResource(R.mipmap.doc_center_statiu);
        }
    }

    /**
     * When a hidden fragment is shown again, the profile is re-read from the singleton so the
     * name, department, hospital and head image match the current cached data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userInfo = UserInfoSeriable.getInstance().getmUserInfo();
            tvNikename.setText(userInfo.getName());
            tvDepartDoc.setText(userInfo.getDepartmentName() + "　" + userInfo.getTitleName());
            tvHospital.setText(userInfo.getMerchantName());
            ImageLoaderUtils.displayRound(getContext(), ivHead, userInfo.getHeadImage(), R.mipmap.doc_head);
        }
    }

    @Override
    public void initData() {
        // The two requests are independent; their results arrive separately through adback and
        // centinfo.
        getPresenter().getadlist("2", 9);
        getPresenter().getcenterinfo(userInfo.getId());
    }


    /**
     * Banner page holder: createView makes the ImageView once, and UpdateUI loads the ad's
     * resource URL into that same view each time the page is bound.
     */
    public class ImageHolder implements Holder<AdInfo> {

        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, final int position, AdInfo data) {
            ImageLoaderUtils.displaycornor(getContext(), iv, data.getResourceUrl(), 5);
        }
    }

    /**
     * mycenter opens PerfectInformation in edit mode, menubar1 to menubar4 delegate to the
     * matching start methods, and menubar5 opens QrCodeActivity.
     */
    @OnClick({R.id.mycenter, R.id.menubar1, R.id.menubar2, R.id.menubar3, R.id.menubar4,R.id.menubar5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycenter:
                Intent mintent = new Intent(getContext(), PerfectInformation.class);
                Bundle mbundle = new Bundle();
                // Passes "foredit" as true so PerfectInformation receives the edit flag in its
                // extras.
                mbundle.putBoolean("foredit", true);
                mintent.putExtras(mbundle);
                startActivity(mintent);
                break;
            case R.id.menubar1:
                startmybox();
                break;
            case R.id.menubar2:
                startmymediause();
                break;
            case R.id.menubar3:
                startmywalle();
                break;
            case R.id.menubar4:
                startbaseset();
                break;
            case R.id.menubar5:
                Intent ii= new Intent(getContext(), QrCodeActivity.class);
                startActivity(ii);
                break;
        }
    }


    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(getApp());
    }

    @Override
    public void adback(List<AdInfo> data) {
        // A null or empty result is ignored, so the banner keeps showing whatever pages it already
        // has.
        if (data != null && data.size() > 0) {
            listBanner.clear();
            listBanner.addAll(data);
            // The null check avoids notifying a banner whose view has already been released when
            // the callback arrives.
            if (convenientBanner != null)
                convenientBanner.notifyDataSetChanged();
        }
    }

    /**
     * Writes the patient count, total receptions and total income into the three top counters in
     * that order.
     */
    @Override
    public void centinfo(MyCenterInfo data) {
        topMe1.setText(data.getPatientsNum());
        topMe2.setText(data.getTotalReceivingNum());
        topMe3.setText(data.getTotalIncome());
    }

    /**
     * showSwipe and showProgress both show the same loading dialog, which onCompleted or onError
     * later dismiss.
     */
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
        // Dismisses the dialog first so the failure toast is not left behind a spinner.
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }


    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            // Restarts paging that onPause stopped, using the same 4000 ms interval as initUI.
            convenientBanner.startTurning(4000);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (convenientBanner != null) {
            // Stops paging while the fragment is not in the foreground.
            convenientBanner.stopTurning();
        }
    }
}
