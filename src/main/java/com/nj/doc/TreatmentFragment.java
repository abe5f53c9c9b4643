/*
 * Lists the local IM conversations, sorted with SortConvList, after dropping those whose target id
 * is "feedback_Android", chatroom conversations, and any conversation with a non-empty extra.
 * initUI builds the adapter and initData fills it, so initUI must run first. The two helper lists
 * are scratch space that initData refills on each call before removing their contents from the
 * fetched list.
 */
package com.nj.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.kyleduo.switchbutton.SwitchButton;
import com.nj.doc.adapter.ChatListAdapter1;
import com.nj.doc.base.SimpleFragment;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.SortConvList;
import com.nj.doc.widget.MyEditTextPass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreatmentFragment extends SimpleFragment {
    @BindView(R.id.rv_list)
    EasyRecyclerView mRecyclerView;
    /**
     * Created in initUI; initData clears it and refills it, so it must exist before initData runs.
     */
    ChatListAdapter1 mHomeListAdapter;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.top_me1)
    TextView topMe1;
    @BindView(R.id.top_me2)
    TextView topMe2;
    @BindView(R.id.top_me3)
    TextView topMe3;
    @BindView(R.id.ed_pass)
    MyEditTextPass edPass;
    @BindView(R.id.sb_text)
    SwitchButton sbText;

    /**
     * Replaced on every load by the list JMessageClient returns.
     */
    private List<Conversation> mDatas = new ArrayList<>();
    List<Conversation> forCurrent = new ArrayList<>();
    List<Conversation> delFeedBack = new ArrayList<>();

    public static TreatmentFragment newInstance() {
        Bundle args = new Bundle();

        TreatmentFragment fragment = new TreatmentFragment();
        // The arguments Bundle is empty; the fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_main2;
    }

    @Override
    public void initUI() {
        Log.e("sdsd", "sdsdsd1");
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // A half-dip divider inset 76dp on the left, converted to pixels for the current density.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(getContext(), 0.5f), DensityUtil.dip2px(getContext(), 76), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeListAdapter = new ChatListAdapter1(getContext());
        mHomeListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
        mRecyclerView.setAdapter(mHomeListAdapter);
    }

    @Override
    public void initData() {
        // Both lists are emptied first so that only matches from this load are removed.
        forCurrent.clear();
        delFeedBack.clear();
        mDatas = JMessageClient.getConversationList();
        if (mDatas != null && mDatas.size() > 0) {
            SortConvList sortConvList = new SortConvList();
            // Sorting happens before filtering; removeAll keeps the order of the survivors, so the
            // adapter receives them already sorted.
            Collections.sort(mDatas, sortConvList);
            for (Conversation con : mDatas) {
                // A conversation can land in both lists, for example a chatroom with a non-empty
                // extra. The first removeAll drops it, and the second simply finds nothing more to
                // remove.
                if (con.getTargetId().equals("feedback_Android") || con.getType().equals(ConversationType.chatroom)) {
                    delFeedBack.add(con);
                }
                if (!TextUtils.isEmpty(con.getExtra())) {
                    forCurrent.add(con);
                }
            }
            mDatas.removeAll(forCurrent);
            mDatas.removeAll(delFeedBack);
            // Clearing before addAll replaces the shown rows instead of appending to them.
            mHomeListAdapter.clear();
            mHomeListAdapter.addAll(mDatas);
        }
    }

    @OnClick({R.id.ed_pass, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_pass:

                break;
        }
    }


}
