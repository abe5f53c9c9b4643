/*
 * Collects a doctor's profile and submits it through RegisterInfoPresenter. The profile is made of
 * text fields, choices from bottom popups and child activities, and five images. initUI reads the
 * launch extras to decide whether to edit the signed-in profile or complete a new one. initData
 * attaches text watchers before initbaseinfo fills the fields, so loading the fields also sets the
 * submit button state. Images are picked and cropped with PictureSelector and kept as local paths;
 * on submit, each new path is uploaded, and picback stores the returned URL and calls uploadData,
 * which sends the profile only once all five URLs and the required fields are present. A
 * successful save clears the task and opens MenuActivity when editing, or SplashActivity
 * otherwise.
 */
package com.nj.doc.register;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nj.chatdocinput.emoji.EmoticonsKeyboardUtils;
import com.nj.doc.MenuActivity;
import com.nj.doc.R;
import com.nj.doc.SplashActivity;
import com.nj.doc.aanew.utils.SPUtils;
import com.nj.doc.adapter.MyBottomPopAdapter;
import com.nj.doc.adapter.MyBottomPopObjAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.base.UrlConfig;
import com.nj.doc.entiy.DictInfo;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UploadPicData;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.presenter.RegisterInfoPresenter;
import com.nj.doc.util.GlideEngine;
import com.nj.doc.util.ImageLoaderUtils;
import com.nj.doc.util.StringHelper;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.RegisterInfoView;
import com.nj.doc.widget.OnBottomSelectListener;

import java.util.List;

/**
 * Acts as the RegisterInfoView for its presenter, which reports loading, errors, dictionary lists,
 * upload results and the saved profile back through the overridden callbacks below.
 */
public class PerfectInformation extends BaseMvpActivity<RegisterInfoView, RegisterInfoPresenter> implements RegisterInfoView {

    /**
     * Request codes for startActivityForResult; each *BACK value is the result code the child
     * activity must return before onActivityResult accepts its extras.
     */
    public static final int SELECTHOSPITAL = 1001;//选择医院
    public static final int SELECTHOSPITALBACK = 1002;
    public static final int SELECTDEPARTMENT = 1003;//选择科室
    public static final int SELECTDEPARTMENTBACK = 1004;
    /**
     * GOODAT and BRIEFEDIT both open InputSelfInfo, and both expect EDITBACk as the result code.
     */
    public static final int GOODAT = 1005;//擅长
    public static final int BRIEFEDIT = 1006;//简介
    public static final int EDITBACk = 1007;

    /**
     * Picker request codes. The numbering does not follow the slot numbers: PICTURETAG1 fills slot
     * 1 (qualification), PICTURETAG2 slot 2 (practising), PICTURETAG3 slot 5 (head), PICTURETAG4
     * slot 3 (ID front), PICTURETAG5 slot 4 (ID back).
     */
    public static final int PICTURETAG1 = 1008;//展示证图片 医生资格证
    public static final int PICTURETAG2 = 1009;//展示证图片  开始执业证书
    public static final int PICTURETAG3 = 1010;//头像
    public static final int PICTURETAG4 = 1011;//展示证图片  身份证正面
    public static final int PICTURETAG5 = 1012;//展示证图片  身份证反面
    /**
     * Upload tags handed to uploadpic and echoed back by UploadPicData.getTag(). picuptagN always
     * pairs with pictagN and pictagbackN, so picuptag3 is the ID front and picuptag5 the head,
     * whatever the trailing notes say.
     */
    public static final int picuptag1 = 2001;//上传 医生资格证
    public static final int picuptag2 = 2002;//上传开始执业证书
    public static final int picuptag3 = 2003;//上传身份证正面
    public static final int picuptag4 = 2004;//上传身份证反面
    public static final int picuptag5 = 2005;//上传头像

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_sex)
    TextView edSex;
    @BindView(R.id.ed_workstatiu)
    TextView edWorkstatiu;
    @BindView(R.id.ed_hospital)
    TextView edHospital;
    @BindView(R.id.ed_department)
    TextView edDepartment;
    @BindView(R.id.ed_doctitle)
    TextView edDoctitle;
    @BindView(R.id.ed_goodat)
    TextView edGoodat;
    @BindView(R.id.ed_brief_introduction)
    TextView edBriefIntroduction;
    @BindView(R.id.idcardnum)
    EditText idcardnum;
    @BindView(R.id.ed_qualification)
    EditText edQualification;
    @BindView(R.id.ed_practising)
    EditText edPractising;
    @BindView(R.id.idcard1)
    ImageView idcard1;
    @BindView(R.id.idcard2)
    ImageView idcard2;
    @BindView(R.id.iv_qualification)
    ImageView ivQualification;
    @BindView(R.id.iv_practising)
    ImageView ivPractising;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ed_role)
    TextView ed_role;
    @BindView(R.id.ll_perm)
    LinearLayout ll_perm;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;

    /**
     * Local cropped-image paths picked in this session. An empty string means no new image, and
     * the submit handler skips the upload for that slot.
     */
    private String pictag1 = "";//照片路径
    private String pictag2 = "";
    private String pictag3 = "";
    private String pictag4 = "";
    private String pictag5 = "";

    /**
     * Server URLs per slot. They are seeded from mDocInfo when editing, cleared when a new image
     * is picked, and set by picback after an upload. uploadData refuses to submit while any of
     * them is empty.
     */
    private String pictagback1 = "";//请求后的url
    private String pictagback2 = "";
    private String pictagback3 = "";
    private String pictagback4 = "";
    private String pictagback5 = "";
    private boolean canUploadData = false;

    /**
     * Ids sent with the profile. hospitalid also gates the department picker and is compared
     * against the newly chosen hospital to decide whether the department must be reset.
     */
    private String hospitalid;
    private String departid;
    private String zhicheng_id;
    private String role_id;
    /**
     * Set only in edit mode. When it stays null, initbaseinfo returns at once and the flag-6
     * read-only check in initData is skipped.
     */
    private DocInfo mDocInfo;
    /**
     * Chooses both the enable rule in changebtnstatiu and the screen opened after a successful
     * save.
     */
    private boolean foredit;
    private String docid;

    @Override
    public int getRootViewId() {
        return R.layout.layou_backinformation;
    }

    @Override
    public void initUI() {
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .keyboardEnable(true).init();  //解决软键盘与底部输入框冲突问题

        // With no extras at all, foredit stays false and docid stays null.
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            foredit = mbundle.getBoolean("foredit", false);
            if (foredit) {//从资料编辑页面进入
                // Edit mode takes both the profile and its id from the UserInfoSeriable singleton,
                // so it needs no docid extra.
                mDocInfo = UserInfoSeriable.getInstance().getmUserInfo();
                docid = mDocInfo.getId();
            } else {
                docid = mbundle.getString("docid");
            }
        }
        // Static XPopup setting applied before any popup on this screen is built.
        XPopup.setPrimaryColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initData() {


        // A profile whose flag is 6 gets no submit button and no text watchers, so nothing on the
        // page can trigger a submit.
        if (mDocInfo != null && mDocInfo.getFlag() == 6) {
            btnOk.setVisibility(View.GONE);
        } else {
            // Watchers must be attached before initbaseinfo runs, because the setText calls there
            // fire them. That makes changebtnstatiu evaluate the loaded data.
            listeneredit();
            btnOk.setVisibility(View.VISIBLE);
        }

        initbaseinfo();
    }

    private void initbaseinfo() {

        // Only edit mode carries a profile to preload; a new registration starts with every field
        // and URL empty.
        if (mDocInfo == null) return;
        role_id = mDocInfo.getRole();
        hospitalid = mDocInfo.getMerchantId();
        departid = mDocInfo.getDepartmentId();
        zhicheng_id = mDocInfo.getTitle();
        // Preloading the existing URLs lets an edit be submitted without re-uploading images that
        // were not changed.
        pictagback1 = mDocInfo.getDoctorCertPath();
        pictagback2 = mDocInfo.getEngageCertPath();
        pictagback3 = mDocInfo.getIdcardFrontImage();
        pictagback4 = mDocInfo.getIdcardBlankImage();
        pictagback5 = mDocInfo.getHeadImage();

        //基本页面赋值
        edName.setText(mDocInfo.getName());
        // Sex code 1 shows as 男 and any other value as 女. uploadData reverses this, with 男
        // becoming "1" and anything else "2". Work state 1 shows as 在职 and anything else as 退休.
        edSex.setText(mDocInfo.getSex() == 1 ? "男" : "女");
        ed_role.setText(mDocInfo.getRoleName());
        edWorkstatiu.setText(mDocInfo.getWorkState() == 1 ? "在职" : "退休");
        edHospital.setText(mDocInfo.getMerchantName());
        edDepartment.setText(mDocInfo.getDepartmentName());
        edDoctitle.setText(mDocInfo.getTitleName());
        edGoodat.setText(mDocInfo.getGoodat());
        edBriefIntroduction.setText(mDocInfo.getSummary());
        idcardnum.setText(mDocInfo.getIdcard());
        edQualification.setText(mDocInfo.getDoctorCertNo());
        edPractising.setText(mDocInfo.getEngageCertNo());

        // Shows the stored server images. Picking a new image later replaces the view with the
        // local cropped file.
        ImageLoaderUtils.display(this, ivQualification, mDocInfo.getDoctorCertPath());
        ImageLoaderUtils.display(this, ivPractising, mDocInfo.getEngageCertPath());
        ImageLoaderUtils.display(this, idcard1, mDocInfo.getIdcardFrontImage());
        ImageLoaderUtils.display(this, idcard2, mDocInfo.getIdcardBlankImage());
        ImageLoaderUtils.display(this, ivHead, mDocInfo.getHeadImage());


    }

    @Override
    public RegisterInfoPresenter createPresenter() {
        // The presenter is built with the application object from the base activity.
        return new RegisterInfoPresenter(getApp());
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
        // Any presenter failure closes the loading dialog and shows the throwable's message as a
        // failure toast.
        ToastUtil.showToastfail(this, e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.ed_hospital, R.id.ed_department, R.id.ed_goodat, R.id.ed_brief_introduction,
            R.id.btn_ok, R.id.ed_sex, R.id.ed_workstatiu, R.id.ed_doctitle, R.id.iv_qualification, R.id.iv_practising,
            R.id.idcard1, R.id.idcard2, R.id.iv_head, R.id.ed_role, R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // The soft keyboard is closed before every click, so it does not cover the popups or
        // pickers opened below.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //选择医院
            case R.id.ed_hospital:
                Intent mIntent = new Intent(PerfectInformation.this, SelectHospitalActivity.class);
                startActivityForResult(mIntent, SELECTHOSPITAL);
                break;
            //选择科室
            case R.id.ed_department:
                // Departments are listed per hospital, so the picker receives hospitalid as an
                // extra. Without a hospital it only shows a tip.
                if (StringHelper.notEmpty(hospitalid)) {
                    Intent mIntentde = new Intent(this, SelectDepartMentActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("hospitalid", hospitalid);
                    mIntentde.putExtras(mbundle);
                    startActivityForResult(mIntentde, SELECTDEPARTMENT);
                } else {
                    ToastUtil.showToasttip(this, getString(R.string.selecthospitalfirst));
                }
                break;
            //选择擅长
            case R.id.ed_goodat:
                // The current text is passed as "content" so the editor opens pre-filled. The
                // edited text comes back under "context", as read in onActivityResult.
                Intent mIntent1 = new Intent(PerfectInformation.this, InputSelfInfo.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("title", getString(R.string.goodat));
                mbundle.putString("hint", getString(R.string.goodattips));
                mbundle.putString("content", edGoodat.getText().toString());
                mIntent1.putExtras(mbundle);
                startActivityForResult(mIntent1, GOODAT);
                break;
            //简介
            case R.id.ed_brief_introduction:
                Intent mIntent2 = new Intent(PerfectInformation.this, InputSelfInfo.class);
                Bundle mbundle1 = new Bundle();
                mbundle1.putString("title", getString(R.string.brief_introduction));
                mbundle1.putString("hint", getString(R.string.selfbriftips));
                mbundle1.putString("content", edBriefIntroduction.getText().toString());
                mIntent2.putExtras(mbundle1);
                startActivityForResult(mIntent2, BRIEFEDIT);
                break;
            //选择性别
            case R.id.ed_sex:
                // Setting edSex fires its watcher, so choosing a sex immediately re-evaluates the
                // submit button.
                new XPopup.Builder(this).asCustom(new MyBottomPopAdapter(PerfectInformation.this)
                        .setStringData("", new String[]{"男", "女"}, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener((position, text) -> {
                            edSex.setText(text);
                        })).show();
                break;
            //选择在职状态
            case R.id.ed_workstatiu:
                // The chosen label is stored as text. uploadData maps 在职 to "1" and anything else
                // to "2".
                new XPopup.Builder(this).asCustom(new MyBottomPopAdapter(PerfectInformation.this)
                        .setStringData("", new String[]{"在职", "退休"}, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                edWorkstatiu.setText(text);
                            }
                        })).show();
                break;
            //点击提交
            case R.id.btn_ok:
                // flagup counts the uploads started. Each upload answers through picback, which
                // itself calls uploadData. Example: only a new head image gives flagup = 1, and
                // the submit happens in picback; no new images gives flagup = 0, and the submit
                // happens here directly.
                int flagup = 0;
                //先上传新选的图片，全部无新图时直接提交
                if (pictag1.length() > 0) {
                    flagup++;
                    getPresenter().uploadpic(pictag1, picuptag1);
                }
                if (pictag2.length() > 0) {
                    flagup++;
                    getPresenter().uploadpic(pictag2, picuptag2);
                }
                if (pictag3.length() > 0) {
                    flagup++;
                    getPresenter().uploadpic(pictag3, picuptag3);
                }
                if (pictag4.length() > 0) {
                    flagup++;
                    getPresenter().uploadpic(pictag4, picuptag4);
                }
                if (pictag5.length() > 0) {
                    flagup++;
                    getPresenter().uploadpic(pictag5, picuptag5);
                }
                if (flagup == 0) {
                    uploadData();
                }
                break;
            //医生资格证上传
            case R.id.iv_qualification:
                // The picker opens at once if album permission is granted or the explanation panel
                // has already been answered. Otherwise the slot is remembered in flag and the
                // panel is shown instead.
                if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickUser")) {
                    flag = 1;
                    ll_perm.setVisibility(View.VISIBLE);
                } else {
                    choose1();
                }
                break;
            //职业执照

            case R.id.iv_practising:
                if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickUser")) {
                    flag = 4;
                    ll_perm.setVisibility(View.VISIBLE);
                } else {
                    choose4();
                }
                break;
            //身份证正面
            case R.id.idcard1:
                if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickUser")) {
                    flag = 2;
                    ll_perm.setVisibility(View.VISIBLE);
                } else {
                    choose2();
                }
                break;
            //身份证反面
            case R.id.idcard2:
                if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickUser")) {
                    flag = 3;
                    ll_perm.setVisibility(View.VISIBLE);
                } else {
                    choose3();
                }
                break;
            //头像
            case R.id.iv_head:
                if (!getPermsAlbum() && !new SPUtils().getShareBoolean("isPermsQuickUser")) {
                    flag = 5;
                    ll_perm.setVisibility(View.VISIBLE);
                } else {
                    choose5();
                }
                break;
            //选择医生类型
            case R.id.ed_role:
                // The dictionary requests are answered asynchronously through the presenter's list
                // callbacks below, which open the selection popups.
                getPresenter().getdict("doctor_role");
                break;
            case R.id.ed_doctitle:
                getPresenter().getdict("doctor_title");
                break;
            case R.id.tv_agree:
                // Agree and refuse both set the preference, so the explanation panel appears at
                // most once. Later taps go straight to the picker.
                new SPUtils().setShareBoolean("isPermsQuickUser", true);
                ll_perm.setVisibility(View.GONE);
                // Request code 104 is the one onRequestPermissionsResult checks before resuming
                // the picker for the remembered slot.
                ActivityCompat.requestPermissions(PerfectInformation.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                break;
            case R.id.tv_refuse:
                new SPUtils().setShareBoolean("isPermsQuickUser", true);
                ll_perm.setVisibility(View.GONE);
                showToast("您可以在手机-设置-应用设置中开启权限");
                break;
        }
    }

    /**
     * Each choose method opens a single-image gallery that also allows the camera, with free-style
     * cropping starting at 1:1 and compression. They differ only in the request code and, for
     * choose5, the circular crop overlay. This one returns to PICTURETAG1, the qualification slot.
     */
    private void choose1() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(UrlConfig.getimgpath())
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(0)
                .recordVideoSecond(10)
                .forResult(PICTURETAG1);
    }

    /**
     * Returns to PICTURETAG4, which fills slot 3, the ID card front.
     */
    private void choose2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(UrlConfig.getimgpath())
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PICTURETAG4);
    }

    /**
     * Returns to PICTURETAG5, which fills slot 4, the ID card back.
     */
    private void choose3() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(UrlConfig.getimgpath())
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PICTURETAG5);
    }

    /**
     * Returns to PICTURETAG2, which fills slot 2, the practising certificate.
     */
    private void choose4() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(UrlConfig.getimgpath())
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PICTURETAG2);
    }

    /**
     * Returns to PICTURETAG3, which fills slot 5, the head image. The circle dimmed layer previews
     * the round crop shown in ivHead.
     */
    private void choose5() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(UrlConfig.getimgpath())
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PICTURETAG3);
    }

    /**
     * Slot awaiting permission: 1 qualification, 2 ID front, 3 ID back, 4 practising, 5 head. It
     * is set only on the path that shows the explanation panel.
     */
    private int flag = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial only shows the settings hint; the picker is not opened.
        if (requestCode == 104) {
            if (!getPermsAlbum()) {
                showToast("您可以在手机-设置-应用设置中开启权限");
            }
        }

        // Once storage permission is granted, the picker opens for the image the user originally
        // tapped.
        if (requestCode == 104 && getPermsAlbum()) {
            switch (flag) {
                case 1:
                    choose1();
                    break;
                case 2:
                    choose2();
                    break;
                case 3:
                    choose3();
                    break;
                case 4:
                    choose4();
                    break;
                // Flag 5 lands here, and so does the initial 0.
                default:
                    choose5();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A hospital pick is accepted only when the child returns SELECTHOSPITALBACK, and the
            // name and id are read from its extras.
            case SELECTHOSPITAL:
                if (SELECTHOSPITALBACK == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        edHospital.setText(bundle.getString("hospitalname"));
                        //换了医院, 原来选的科室不属于它
                        if (!bundle.getString("hospitalid").equals(hospitalid)) {
                            departid = null;
                            edDepartment.setText("");
                        }
                        hospitalid = bundle.getString("hospitalid");
                    }
                }
                break;
            case SELECTDEPARTMENT:
                // Both the department name shown and departid are replaced together, so the two
                // stay in step.
                if (SELECTDEPARTMENTBACK == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        edDepartment.setText(bundle.getString("departname"));
                        departid = bundle.getString("departid");
                    }

                }
                break;
            case GOODAT:
                // The editor's reply key is "context", not the "content" key used to send the text
                // in.
                if (EDITBACk == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        edGoodat.setText(bundle.getString("context"));
                    }
                }
                break;
            case BRIEFEDIT:
                if (EDITBACk == resultCode) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        edBriefIntroduction.setText(bundle.getString("context"));
                    }
                }
                break;
            // The cropped path is used, since cropping is enabled. Clearing the old URL forces the
            // new file to be uploaded on submit and keeps uploadData waiting until picback stores
            // the new URL.
            case PICTURETAG1:
                List<LocalMedia> selectPaths = PictureSelector.obtainMultipleResult(data);
                if (selectPaths.size() > 0) {
                    pictagback1 = "";
                    pictag1 = selectPaths.get(0).getCutPath();
                    ImageLoaderUtils.display(this, ivQualification, selectPaths.get(0).getCutPath());
                    // Image views have no text watchers, so the button state is recomputed
                    // explicitly after every pick.
                    changebtnstatiu();
                }
                break;
            case PICTURETAG2:
                List<LocalMedia> selectPath2 = PictureSelector.obtainMultipleResult(data);
                if (selectPath2.size() > 0) {
                    pictagback2 = "";
                    pictag2 = selectPath2.get(0).getCutPath();
                    ImageLoaderUtils.display(this, ivPractising, selectPath2.get(0).getCutPath());
                    changebtnstatiu();
                }
                break;
            case PICTURETAG3:
                List<LocalMedia> selectPath5 = PictureSelector.obtainMultipleResult(data);
                if (selectPath5.size() > 0) {
                    pictagback5 = "";
                    pictag5 = selectPath5.get(0).getCutPath();
                    // The head image is drawn round, with doc_head as the fallback image.
                    ImageLoaderUtils.displayRound(this, ivHead, selectPath5.get(0).getCutPath(), R.mipmap.doc_head);
                    changebtnstatiu();
                }
                break;
            // Request PICTURETAG4 maps to slot 3, the ID card front shown in idcard1.
            case PICTURETAG4:
                List<LocalMedia> selectPath3 = PictureSelector.obtainMultipleResult(data);
                if (selectPath3.size() > 0) {
                    pictagback3 = "";
                    pictag3 = selectPath3.get(0).getCutPath();
                    ImageLoaderUtils.display(this, idcard1, selectPath3.get(0).getCutPath());
                    changebtnstatiu();
                }
                break;
            // Request PICTURETAG5 maps to slot 4, the ID card back shown in idcard2.
            case PICTURETAG5:
                List<LocalMedia> selectPath4 = PictureSelector.obtainMultipleResult(data);
                if (selectPath4.size() > 0) {
                    pictagback4 = "";
                    pictag4 = selectPath4.get(0).getCutPath();
                    ImageLoaderUtils.display(this, idcard2, selectPath4.get(0).getCutPath());
                    changebtnstatiu();
                }
                break;
        }
    }

    /**
     * Shows the records in a bottom popup titled for choosing a professional title. The chosen
     * item's value becomes zhicheng_id and its text fills edDoctitle, which fires that field's
     * watcher.
     */
    @Override
    public void backdepart(List<DictInfo> records) {
        String[] sm = new String[records.size()];
        for (int i = 0; i < records.size(); i++) {
            DictInfo mDictInfo = records.get(i);
            sm[i] = mDictInfo.getItemText();
        }
        new XPopup.Builder(this).asCustom(new MyBottomPopObjAdapter(this)
                .bindLayout(R.layout.popwin_bottomcomm_minihight)
                .setStringData("请选择一个职称", records, null)
                .setCheckedPosition(-1)
                .setOnBottomSelectListener(new OnBottomSelectListener() {
                    @Override
                    public void onSelect(int position, DictInfo mdata) {
                        zhicheng_id = mdata.getItemValue();
                        edDoctitle.setText(mdata.getItemText());
                    }
                })).show();

    }

    @Override
    public void backrole(List<DictInfo> records) {
        // Same popup pattern for the doctor role. The item value goes to role_id and the text to
        // ed_role.
        new XPopup.Builder(this).asCustom(new MyBottomPopObjAdapter(PerfectInformation.this)
                .setStringData("请选择医生类型", records, null)
                .setCheckedPosition(-1)
                .setOnBottomSelectListener(new OnBottomSelectListener() {
                    @Override
                    public void onSelect(int position, DictInfo mdata) {
                        role_id = mdata.getItemValue();
                        ed_role.setText(mdata.getItemText());
                    }
                })).show();
    }

    @Override
    public void picback(UploadPicData uploadback) {
        // The tag echoed from uploadpic says which slot the returned URL belongs to.
        int tag = uploadback.getTag();
        switch (tag) {
            case picuptag1:
                pictagback1 = uploadback.getMedia_url();
                break;
            case picuptag2:
                pictagback2 = uploadback.getMedia_url();
                break;
            case picuptag3:
                pictagback3 = uploadback.getMedia_url();
                break;
            case picuptag4:
                pictagback4 = uploadback.getMedia_url();
                break;
            case picuptag5:
                pictagback5 = uploadback.getMedia_url();
                break;
        }
        // This runs after every single upload. uploadData submits only when no URL is still empty.
        // Example: new head and ID-front images clear slots 5 and 3; the first callback fills one
        // slot, the other is still empty, so nothing is sent; the second callback fills it and the
        // profile is submitted.
        uploadData();
    }

    @Override
    public void uploaddocinfo(DocInfo docInfo) {
        // Both destinations clear the task, so back cannot return to this form after a successful
        // save.
        if (foredit) {//编辑直接到首页
            Intent mintent = new Intent(this, MenuActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mintent);
        } else {
            Intent mintent = new Intent(this, SplashActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mintent);
        }
        finish();
    }

    //上传数据
    private void uploadData() {
        // Every required text field must be non-empty and all five server URLs present. The ID
        // card number is sent but is not among the checked fields.
        if (
                edName.getText().length() > 0 &&
                        edSex.getText().length() > 0 &&
                        edWorkstatiu.getText().length() > 0 &&
                        edHospital.getText().length() > 0 &&
                        edDepartment.getText().length() > 0 &&
                        edDoctitle.getText().length() > 0 &&
                        edGoodat.getText().length() > 0 &&
                        edBriefIntroduction.getText().length() > 0 &&
                        edQualification.getText().length() > 0 &&
                        edPractising.getText().length() > 0 &&

                        pictagback1.length() > 0 &&
                        pictagback2.length() > 0 &&
                        pictagback3.length() > 0 &&
                        pictagback4.length() > 0 &&
                        pictagback5.length() > 0
                ) {
            //提交正式建立信息
            getPresenter().updatedocinfo(docid, edName.getText().toString(), edSex.getText().toString().equals("男") ? "1" : "2",
                    departid, role_id, zhicheng_id, pictagback5, hospitalid, "",
                    edBriefIntroduction.getText().toString(),
                    edGoodat.getText().toString(),
                    idcardnum.getText().toString(),
                    edDepartment.getText().toString(), edHospital.getText().toString(), edWorkstatiu.getText().toString().equals("在职") ? "1" : "2",
                    edQualification.getText().toString(), edPractising.getText().toString(), pictagback1, pictagback2, pictagback3, pictagback4
            );

        }

    }


    /**
     * Puts the same watcher on all ten text fields. Each afterTextChanged recomputes the submit
     * button state, so the button reacts to typing and to programmatic setText alike.
     */
    public void listeneredit() {

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });

        edSex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edWorkstatiu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edHospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edDepartment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edDoctitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edGoodat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edBriefIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edQualification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
        edPractising.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changebtnstatiu();
            }
        });
    }

    /**
     * Enables submit only when all ten text fields are non-empty. In edit mode each image slot
     * counts when it has either a server URL or a new local path, and all five must count. For a
     * new registration every slot needs a local path. Example: editing with slot 1 replaced gives
     * pictagback1 empty and pictag1 set, which still counts as 1.
     */
    public void changebtnstatiu() {
        boolean canClick = false;
        if (foredit) {//编辑状态时，图片如果没选择，以线上图片为准
            if (
                    edName.getText().length() > 0 &&
                            edSex.getText().length() > 0 &&
                            edWorkstatiu.getText().length() > 0 &&
                            edHospital.getText().length() > 0 &&
                            edDepartment.getText().length() > 0 &&
                            edDoctitle.getText().length() > 0 &&
                            edGoodat.getText().length() > 0 &&
                            edBriefIntroduction.getText().length() > 0 &&
                            edQualification.getText().length() > 0 &&
                            edPractising.getText().length() > 0
            ) {

                int tagnum = 0;
                tagnum = tagnum + getUploadPathFlag(pictagback1, pictag1);
                tagnum = tagnum + getUploadPathFlag(pictagback2, pictag2);
                tagnum = tagnum + getUploadPathFlag(pictagback3, pictag3);
                tagnum = tagnum + getUploadPathFlag(pictagback4, pictag4);
                tagnum = tagnum + getUploadPathFlag(pictagback5, pictag5);

                // Five means every slot is covered by either a stored or a newly picked image.
                if (tagnum == 5) {
                    canClick = true;
                }
            }


        } else {
            if (
                    edName.getText().length() > 0 &&
                            edSex.getText().length() > 0 &&
                            edWorkstatiu.getText().length() > 0 &&
                            edHospital.getText().length() > 0 &&
                            edDepartment.getText().length() > 0 &&
                            edDoctitle.getText().length() > 0 &&
                            edGoodat.getText().length() > 0 &&
                            edBriefIntroduction.getText().length() > 0 &&
                            edQualification.getText().length() > 0 &&
                            edPractising.getText().length() > 0 &&

                            pictag1.length() > 0 &&
                            pictag2.length() > 0 &&
                            pictag3.length() > 0 &&
                            pictag4.length() > 0 &&
                            pictag5.length() > 0
            )
                canClick = true;

        }
        // Only the enabled state changes here; the button's visibility is decided once in
        // initData.
        btnOk.setEnabled(canClick);

    }

    /**
     * Returns 1 when the slot has a usable image, either the server URL in linePath or a new local
     * path in underPath, and 0 when both are empty.
     */
    private int getUploadPathFlag(String linePath, String underPath) {
        int tagnum = 0;
        // The server URL is checked first; the local path only matters after a new pick has
        // cleared the URL.
        if (linePath.length() <= 0) {
            if (underPath.length() > 0) {
                tagnum = 1;
            }
        } else {
            tagnum = 1;
        }
        return tagnum;
    }
}
