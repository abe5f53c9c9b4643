/*
 * Base for MVP screens on a Fragmentation SupportFragment. It inflates the layout a subclass
 * names, then in onViewCreated binds views with ButterKnife, sets up the status-bar helper and a
 * loading dialog, creates and attaches the presenter, and only then calls initUI and initData.
 * onDestroyView undoes this: it detaches the presenter, closes the dialog, leaves EventBus and the
 * JMessageClient receivers, and unbinds views. The start methods push other screens onto the same
 * fragment stack, and finish pops this one.
 */
package com.nj.doc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.nj.doc.tab1.SeekWatchRecordFragment;
import com.nj.doc.tab2.PatientRequestFragment;
import com.nj.doc.tab3.DrugRightprivateFragment;
import com.nj.doc.tab3.MedicineDetail;
import com.nj.doc.tab3.MyMedicationRecord;
import com.nj.doc.tab3.SetMoreFragment;
import com.nj.doc.tab3.wallet.MyWalletFragment;
import com.nj.doc.widget.ProgressLoadingDialog;

import cn.jpush.im.android.api.JMessageClient;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Mosby 的 MVP Fragment (在 Fragmentation 的 SupportFragment 上): 创建 presenter 并绑定视图,
 * 处理状态栏、加载框、EventBus 注册和各页面之间的跳转。
 */
public abstract class BaseMvpFragmentNoStyle<V extends MvpView, P extends MvpPresenter<V>> extends SupportFragment implements MvpView {
    /**
     * Null until onViewCreated runs createPresenter; onDestroyView calls detachView on it without
     * a null check.
     */
    protected P presenter;
    /**
     * Cached from getContext in onViewCreated and used to build the loading dialog.
     */
    protected Context context;
    protected ImmersionBar mImmersionBar;
    protected ProgressLoadingDialog mLoadingDialog;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getRootViewId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Binding must come before initUI so subclasses find their annotated views filled; the
        // unbinder is kept to release them in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mImmersionBar = ImmersionBar.with(getActivity());
        mLoadingDialog = new ProgressLoadingDialog(context);
        presenter = createPresenter();
        // The cast is unchecked, so a subclass must implement V; a mismatch is not caught here and
        // only shows once the presenter uses the view.
        presenter.attachView((V) this);
        // Runs after the presenter is attached, so initUI and initData may call the presenter
        // directly.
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
     * Assumes the host application class is MyApp, or the cast throws ClassCastException;
     * getActivity must also be non-null.
     */
    public MyApp getApp() {
        return (MyApp) getActivity().getApplication();
    }

    public void registerEvent(Object subscriber) {
        // The isRegistered guard makes repeat calls harmless, since EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void showLoadingDialog() {
        // Shows only while the fragment is attached and the dialog is not already up, so repeated
        // calls do not open it again.
        if (isAdded() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showload();
        }
    }

    public void dismissLoadingDialog() {
        // Can be called whether or not the dialog is showing; onDestroyView also calls it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    //关闭当前页面
    public void finish() {
        // pop removes the top fragment of this stack and returns to the previous screen.
        pop();
    }

    //我的药箱
    public void startmybox() {
        start(DrugRightprivateFragment.newInstance());
    }

    //用药记录
    public void startmymediause() {
        start(MyMedicationRecord.newInstance());
    }

    //我的钱包
    public void startmywalle() {
        start(MyWalletFragment.newInstance());
    }

    //设置
    public void startbaseset() {
        start(SetMoreFragment.newInstance());
    }

    //新的患者申请
    public void startapplyfor() {
        start(PatientRequestFragment.newInstance());
    }

    public void startMedicDetail(String medicId) {
        start(MedicineDetail.newInstance(medicId));
    }

    public void startseekerDetail(String userId) {
        // Passes null as the second argument to newInstance.
        start(SeekWatchRecordFragment.newInstance(userId, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is gone before the views are unbound below.
        presenter.detachView();
        dismissLoadingDialog();
        // Only this fragment is unregistered here; other subscribers passed to registerEvent stay
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        JMessageClient.unRegisterEventReceiver(this);
        unbinder.unbind();
    }
}
