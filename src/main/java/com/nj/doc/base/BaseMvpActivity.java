/*
 * Base activity tying Mosby MVP to Fragmentation's SupportActivity. onCreate inflates the layout,
 * binds ButterKnife views, prepares the status bar helper and loading dialog, attaches the
 * presenter and then runs initUI and initData, and onDestroy undoes these steps. Subclasses supply
 * the layout id, the presenter and the setup hooks.
 */
package com.nj.doc.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.nj.doc.tab1.SeekWatchRecordFragment;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.widget.ProgressLoadingDialog;

import cn.jpush.im.android.api.JMessageClient;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;
import butterknife.Unbinder;

/**
 * Mosby 的 MVP Activity (在 Fragmentation 的 SupportActivity 上): 创建 presenter 并绑定视图,
 * 处理状态栏、加载框和 EventBus 注册。
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends SupportActivity implements MvpView {
    protected P presenter;
    protected ImmersionBar mImmersionBar;
    protected ProgressLoadingDialog mLoadingDialog;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewId());
        // Binding must follow setContentView, since the views it looks up exist only after
        // inflation.
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mLoadingDialog = new ProgressLoadingDialog(this);
        presenter = createPresenter();
        // Attached before initUI and initData so both can call the presenter; the cast assumes the
        // subclass implements V.
        presenter.attachView((V) this);
        initUI();
        initData();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * The cast fails unless the application class is MyApp.
     */
    public MyApp getApp() {
        return (MyApp) getApplication();
    }

    public void registerEvent(Object subscriber) {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    //是否已有相册 (存储读写) 权限
    public boolean getPermsAlbum() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    //聊天页按患者手机号查看档案
    public void startseekerDetail(String mobile) {
        start(SeekWatchRecordFragment.newInstance(null, mobile));
    }

    public void showToast(String message) {
        ToastUtil.showToasttip(this, message);
    }

    public void showLoadingDialog() {
        // Skipped while finishing, so no dialog window is opened for a closing activity, and when
        // already visible, so repeated calls do not stack dialogs.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showload();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching first stops presenter callbacks from reaching a destroyed view.
        presenter.detachView();
        dismissLoadingDialog();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Only this activity is unregistered here; any other subscriber passed to registerEvent
        // stays registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        JMessageClient.unRegisterEventReceiver(this);
        unbinder.unbind();
    }
}
