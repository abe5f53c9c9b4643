/*
 * Base for activities: onCreate inflates the subclass layout, sets up the status bar through
 * ImmersionBar, creates the loading dialog and registers with EventBus before calling initUI.
 * Because of that order, subclasses can use the layout and the dialog inside initUI. onDestroy
 * reverses the setup by destroying the ImmersionBar, dismissing a visible dialog and unregistering
 * from EventBus. The class also has helpers to start activities, show toasts and reach the
 * application object.
 */
package com.nj.doc.aanew.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar
import com.nj.doc.R
import com.nj.doc.aanew.MessageEvent
import com.nj.doc.base.MyApp
import com.nj.doc.util.ToastUtil
import com.nj.doc.widget.ProgressLoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    protected var mImmersionBar: ImmersionBar? = null//状态栏处理
    //加载动画
    protected var mLoadingDialog: ProgressLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootViewId())
        //使用 状态栏处理
        this.mImmersionBar = ImmersionBar.with(this)
        this.mImmersionBar?.keyboardEnable(true)//设置解决软键盘重叠的问题
            ?.navigationBarColor(R.color.nodata)
            ?.statusBarDarkFont(true)
            ?.init()

        //弹出加载
        mLoadingDialog = ProgressLoadingDialog(this)
        // The isRegistered check avoids the error EventBus raises on a second registration of the
        // same object; registration works because the class declares the @Subscribe method below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initUI()
    }

    //获取预留出的布局 id
    abstract fun getRootViewId(): Int

    //初始化布局
    abstract fun initUI()

    fun showActivity(activity:Class<out Activity>,data: Bundle?){
        var intent = Intent(this,activity)
        if (data!=null){
            intent.putExtras(data)
        }
        startActivity(intent)
    }
    fun showActivity(activity:Class<out Activity>){
        var intent = Intent(this,activity)
        startActivity(intent)
    }

    //加载动画
    protected open fun showLoadingDialog() {
        // Nothing is shown once the activity is finishing, because its window may already be going
        // away.
        if (!isFinishing) {
            if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
                mLoadingDialog!!.show()
            }
        }
    }

    protected open fun dismissLoadingDialog() {
        // Relies on onCreate having created the dialog first; if it is still null, the !! throws.
        if (mLoadingDialog!!.isShowing) {
            mLoadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mImmersionBar != null) {
            mImmersionBar!!.destroy()
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.isShowing) {
                mLoadingDialog?.dismiss()
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    //应用级别toast提示
    public open fun showToast(message: String){
        ToastUtil.showToasttip(this, message)
    }
    //应用级别上下文对象
    public open fun getApp(): MyApp = getApplication() as MyApp
    //接受Event传的值
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventBusMessage(messageEvent: MessageEvent){
        // Runs on the main thread for each posted MessageEvent and only logs its text.
        Log.e("messageEvent",messageEvent.string())
    }
}
