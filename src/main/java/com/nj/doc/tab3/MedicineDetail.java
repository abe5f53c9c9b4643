/*
 * Shows one drug's details, fetched by the id passed to newInstance. initUI prepares RichText,
 * reads the id back from the arguments and asks the presenter for the detail. medicdetail then
 * fills the image and text views and renders the description as rich text. The same id is sent
 * when tv_medlib is tapped, and onDestroy frees RichText's resources.
 */
package com.nj.doc.tab3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nj.doc.R;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.entiy.MediaInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.MedicBoxPresenter;
import com.nj.doc.util.ImageLoaderUtils;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.MedicBoxView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

public class MedicineDetail extends BaseMvpFragmentNoStyle<MedicBoxView, MedicBoxPresenter> implements MedicBoxView {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tv_medlib)
    TextView tvMedlib;
    @BindView(R.id.mainpic)
    ImageView mainpic;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_medname)
    TextView tvMedname;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_pizhunwenhao)
    TextView tvPizhunwenhao;
    @BindView(R.id.tv_standards)
    TextView tvStandards;
    @BindView(R.id.tv_factoryName)
    TextView tvFactoryName;
    @BindView(R.id.tv_dosage)
    TextView tvDosage;
    @BindView(R.id.tv_drugUsage)
    TextView tvDrugUsage;
    @BindView(R.id.tv_richtext)
    TextView tvRichtext;
    /**
     * Set in initUI from the arguments and reused later by the tv_medlib click.
     */
    String drugId;


    public static MedicineDetail newInstance(String mId) {
        Bundle args = new Bundle();
        MedicineDetail fragment = new MedicineDetail();
        // drugId goes into the Bundle, so it is kept if the system recreates the fragment from
        // saved state.
        args.putString("drugId", mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_meddetail;
    }

    @Override
    public void initUI() {
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        // The cache directory is set here, before medicdetail calls RichText.from.
        // RichText.debugMode is a static field, so turning it on affects every RichText use in the
        // process.
        RichText.initCacheDir(getContext());
        RichText.debugMode = true;

        // A missing key gives null, and that null is passed on to mediadetail unchanged.
        drugId = getArguments().getString("drugId");
        getPresenter().mediadetail(drugId);
    }

    @Override
    public void initData() {

    }

    /**
     * tv_medlib cancels the doctor's collection of this drug.
     */
    @OnClick({R.id.btn_back, R.id.tv_medlib})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_medlib:
                // Sends the current user's id along with drugId; collectsucc is empty, so a
                // success leaves the screen as it is.
                getPresenter().cancelcollect(UserInfoSeriable.getInstance().getmUserInfo().getId(), drugId);
                break;
        }
    }

    @Override
    public MedicBoxPresenter createPresenter() {
        return new MedicBoxPresenter(getApp());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees RichText's shared resources once the fragment is destroyed.
        RichText.recycle();
    }

    @Override
    public void medicboxback(List<MediaInfo> data) {

    }

    /**
     * A null result leaves every view as it was. The approval line is the pizhunwenhao string, a
     * colon and the number, so a number X123 shows as label:X123.
     */
    @Override
    public void medicdetail(MediaInfo data) {
        if (data != null) {
            ImageLoaderUtils.display(getContext(), mainpic, data.getMainImg());
            tvMedname.setText(data.getName());
            tvPrice.setText(data.getPrice());
            tvPizhunwenhao.setText(getString(R.string.pizhunwenhao)+":"+data.getApprovalNumber());
            tvStandards.setText(data.getStandards());
            tvFactoryName.setText(data.getFactoryName());
            tvDosage.setText(data.getDosage());
            tvDrugUsage.setText(data.getDrugUsage());
            RichText.from(data.getDescription())
                    .urlClick(new OnUrlClickListener() {
                        @Override
                        public boolean urlClicked(String url) {
                            if (url.startsWith("code://")) {
                                Toast.makeText(getContext(), url.replaceFirst("code://", ""), Toast.LENGTH_SHORT)
                                        .show();
                                return true;
                            }
                            return false;
                        }
                    })
                    .into(tvRichtext);
        }




    }

    @Override
    public void collectsucc() {

    }

    /**
     * Both loading hooks show the same loading dialog; onCompleted and onError each dismiss it.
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
        ToastUtil.showToastfail(getContext(), e.getMessage());
    }

}
