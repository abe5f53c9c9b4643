/*
 * Hosts MyMedicineBoxForSelect in fl_container, collects the drugs chosen on this screen and shows
 * their count in the cart text. Selections arrive as MessMedicinalData events on EventBus.
 * end_location, which the fragment's fly-in animation reads, is filled once the select button is
 * laid out. Pressing OK with at least one entry returns the list as JSON and finishes; with none
 * it shows a failure toast.
 */
package com.nj.doc.tab3.selectbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.imui.messages.MessMedicinalData;

import com.alibaba.fastjson.JSON;
import com.nj.doc.R;
import com.nj.doc.base.SimpleActivity;
import com.nj.doc.util.ToastUtil;
import com.velvolia.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectBoxActivity extends SimpleActivity {


    @BindView(R.id.tv_cartinfo)
    TextView tvCartinfo;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_select)
    ImageView btnSelect;

    /**
     * Static, so DrugRightprivateFragmentForSel.setAnim can read it without a reference to this
     * activity; it stays 0,0 until getendlocation's posted task runs.
     */
    static int[] end_location = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Entries are unique by equals; a repeat raises the stored entry's num instead of being added.
     */
    List<MessMedicinalData> mlist = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.selectmedbox;
    }

    @Override
    public void initUI() {
        // The unregister call in onDestroy undoes this registration.
        registerEvent(this);
        loadRootFragment(R.id.fl_container, MyMedicineBoxForSelect.newInstance());
        getendlocation() ;
    }

    @Override
    public void initData() {
        mlist.clear();
        settext(0);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Subscribe
    public void onEvent(MessMedicinalData mMediaInfo) {
        // Linear search using MessMedicinalData.equals. For example, events A, A, B leave two
        // entries with A's num raised by one, and the text shows 2, because it counts entries
        // rather than total quantity.
        boolean iscontain = false;
        for (int i = 0; i < mlist.size(); i++) {
            MessMedicinalData mxs = mlist.get(i);
            if (mxs.equals(mMediaInfo)) {
                iscontain = true;
                mxs.setNum(mxs.getNum() + 1 );
                break;
            }
        }
        if (!iscontain) {
            mlist.add(mMediaInfo) ;
        }

        settext(mlist.size());
    }

    @OnClick({R.id.btn_ok, R.id.btn_select})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            if (mlist.size() > 0) {
                Intent data = new Intent();
                Bundle mbundle = new Bundle();
                // The whole list, num values included, is serialized by fastjson under the key
                // medic.
                mbundle.putString("medic",JSON.toJSONString(mlist) );
                data.putExtras(mbundle);
                // SELECTMEDICBACK is the result code the caller must check for.
                setResult(ChatActivity.SELECTMEDICBACK, data);
                finish();
            } else {
                ToastUtil.showToastfail(this,getString(R.string.noselctdrug));
            }

        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void settext(final int poi) {
        // The count is wrapped in a font tag so that only the number is colored; Html.fromHtml
        // turns the markup into styled text.
        String sx = getString(R.string.selectmedia1) +  "<font color='#F96415'>" + poi + "</font>" + getString(R.string.selectmedia2);
        tvCartinfo.setText(Html.fromHtml(sx));
    }

    public void getendlocation() {

        // Posted so the lookup runs after the button is laid out; read earlier, its window
        // position would not be known yet.
        btnSelect.post(new Runnable() {
            @Override
            public void run() {
                btnSelect.getLocationInWindow(end_location);// 获取选择按钮在窗口中的X、Y坐标（这也是动画结束的坐标）
            }
        });
    }

}
