/*
 * Main screen after login. It hosts three root fragments under a bottom bar and switches tabs by
 * showing one fragment and hiding the previous one. On a fresh start it creates the fragments and
 * loads them into fl_container; after the Fragmentation library restores state, it only looks up
 * the existing instances. It also runs an app update check and keeps any downloaded file to offer
 * again on restart. It opens the notice list when an intent extra asks for it, and it needs two
 * back presses within two seconds to exit.
 */
package com.nj.doc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.gyf.barlibrary.ImmersionBar;
import com.nj.doc.aanew.utils.UpdateAppUtils.UpdateAppUtils;
import com.nj.doc.base.BaseMainFragment;
import com.nj.doc.base.BaseMvpFragmentNoStyle;
import com.nj.doc.tab2.MyPatientFragment;
import com.nj.doc.util.TabSelectedEvent;
import com.nj.doc.widget.BottomBar;
import com.nj.doc.widget.BottomBarTab;

import java.io.File;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

public class MenuActivity extends SupportActivity implements BaseMainFragment.OnBackToFirstListener {
    /**
     * Indices into mFragments; they match the order in which the tabs are added to the bottom bar.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THREE = 2;
    private BaseMvpFragmentNoStyle[] mFragments = new BaseMvpFragmentNoStyle[3];
    private BottomBar mBottomBar;

    /**
     * Read from the "nologion" intent extra and passed only to the first tab's fragment.
     */
    public boolean nologion = false;

    protected ImmersionBar mImmersionBar;

    /**
     * 启动方式的标志位
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_RESTORE_LAST_STATE = 1;
    public static final int ACTION_SHOW_AVSCREEN = 2;

    // 记录是否在前台
    public static boolean isForeground = false;

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_menu);
        new UpdateAppUtils().appUpdate(this, new UpdateAppUtils.onEndCallBack() {
            @Override
            public void onEnd() {

            }

            @Override
            public void onFile(File file) {
                // Kept so that onRestart can hand it to showAgain; it stays null until this
                // callback fires.
                downloadFile = file;
            }
        });
        Bundle mbundle = getIntent().getExtras();
        if (mbundle != null) {
            nologion = mbundle.getBoolean("nologion", false);
        }
        // A null result means a fresh start; a non-null one means the library has already restored
        // the fragments, so they must not be created again.
        BaseMvpFragmentNoStyle firstFragment = findFragment(TreatmentFragment3.class);
        if (isImmersionBarEnabled())
            initImmersionBar();

        if (firstFragment == null) {
            mFragments[FIRST] = TreatmentFragment3.newInstance(nologion);
            mFragments[SECOND] = MyPatientFragment.newInstance();
            mFragments[THREE] = MyCenterFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THREE]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(MyPatientFragment.class);
            mFragments[THREE] = findFragment(MyCenterFragment.class);
        }

        initView();
    }

    private File downloadFile;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the activity returns from the stopped state, and downloadFile may still
        // be null then.
        new UpdateAppUtils().showAgain(this, downloadFile);
    }

    private void initView() {
        mBottomBar = findViewById(R.id.bottomBar);

        mBottomBar.addItem(new BottomBarTab(this, R.drawable.menu_tab1, getString(R.string.menu_tab1)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tab2, getString(R.string.menu_tab2)))
                .addItem(new BottomBarTab(this, R.drawable.menu_tab3, getString(R.string.menu_tab3)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // The position indexes mFragments directly, so the number of tabs and the array
                // size must both stay at three.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // 重选tab: 不在该类别主页则回到主页, 否则通过EventBus通知
                BaseMvpFragmentNoStyle currentFragment = mFragments[position];
                // Depth of the tab's own child stack: more than 1 means a page is open inside the
                // tab, and exactly 1 means the tab is at its root.
                int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();

                // 如果不在该类别Fragment的主页,则回到主页;
                if (count > 1) {
                    if (currentFragment instanceof TreatmentFragment2) {
                        // Pops back to the root class while keeping the root itself; a fragment
                        // matching none of the checked types is left unchanged, but the method
                        // still returns.
                        currentFragment.popToChild(TreatmentFragment2.class, false);
                    } else if (currentFragment instanceof MyPatientFragment) {
                        currentFragment.popToChild(MyPatientFragment.class, false);
                    }else if (currentFragment instanceof MyCenterFragment) {
                        currentFragment.popToChild(MyCenterFragment.class, false);
                    }
                    return;
                }

                if (count == 1) {
                    // At the root, reselecting a tab posts its position on the activity-scoped
                    // EventBus so the fragment can react.
                    EventBusActivityScope.getDefault(MenuActivity.this).post(new TabSelectedEvent(position));
                }
            }
        });

        Bundle mbundle = getIntent().getExtras();
        // Opens the notice list on top of the menu when the screen is launched with
        // notice_center=true.
        if(mbundle != null && mbundle.getBoolean("notice_center", false)){
            Intent i = new Intent(this,NoticeListActivity.class);
            startActivity(i);
        }
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.nodata).init();
    }

    @Override
    protected void onResume() {
        // Static flag that is true only while this screen is resumed; onDestroy also clears it.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onBackPressedSupport() {
        //各 tab 的页面不在回退栈里, 栈里只有从 tab 打开的页面
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The back stack holds only pages opened from tabs, because the tab roots were loaded
            // outside it.
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBackToFirstFragment() {
        mBottomBar.setCurrentItem(0);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //有从 tab 打开的页面时, 返回键交给 onBackPressedSupport 关掉它
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The first press, or one more than 2000 ms after the last, shows a toast and records
            // the time; a second press inside that window exits. For example, presses at 10000 and
            // 11500 ms differ by 1500, so the app exits. Because exitTime starts at 0, the first
            // press always warns.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.app_exit_info), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(0) ends the whole process.
                System.exit(0);
            }
            return true;
        }
        // When pages are open, the key falls through to the default handling, which reaches
        // onBackPressedSupport and pops them.
        return super.onKeyDown(keyCode, event);
    }

}
