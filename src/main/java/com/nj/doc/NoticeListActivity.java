/*
 * Lists order notifications for the signed-in doctor in pages of 20, with pull-to-refresh,
 * load-more and live inserts from EventBus. refer resets pageIndex to 0 and asks NoticePresenter
 * for the first page, whose result replaces the list in notice; onMoreShow advances pageIndex and
 * the next page is appended in noticemore. A page shorter than pageSize ends load-more. pageIndex
 * is also read by onError to tell a first-page failure from a load-more failure. Tapping an item
 * opens the chat when the order status is 2 or 3, otherwise a detail screen that depends on
 * whether the order is direct or random.
 */
package com.nj.doc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.nj.doc.adapter.NoticeAdapter;
import com.nj.doc.base.BaseMvpActivity;
import com.nj.doc.entiy.DocInfo;
import com.nj.doc.entiy.UserInfoSeriable;
import com.nj.doc.notice.OrdNotciceMessage;
import com.nj.doc.presenter.NoticePresenter;
import com.nj.doc.tab1.AskDocBeforeRadomFragment;
import com.nj.doc.tab1.AskDocBeforeSureFragment;
import com.nj.doc.util.DensityUtil;
import com.nj.doc.util.ToastUtil;
import com.nj.doc.view.NoticeView;
import com.velvolia.ui.ChatActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoticeListActivity extends BaseMvpActivity<NoticeView, NoticePresenter> implements NoticeView {
    @BindView(R.id.btn_back)
    TextView            btnBack;
    @BindView(R.id.rv_list)
    EasyRecyclerView    mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout  mSwipeRefreshLayout;
    /**
     * Zero-based page number: refer sets it to 0 and onMoreShow increments it before each request,
     * so after two load-more calls the third request asks for page 2.
     */
    int pageIndex = 0;
    /**
     * A returned page smaller than this ends paging; e.g. 13 items on a page calls stopMore, while
     * exactly 20 keeps the footer active.
     */
    int pageSize = 20;
    NoticeAdapter mNoticeAdapter;
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int DISMISS_REFRESH_HEADER = 0x3001;
    private static final int ROAM_COMPLETED = 0x3002;
    /**
     * Every list request is keyed by this profile's id.
     */
    DocInfo mDocInfo;


    @Override
    public int getRootViewId() {
        return R.layout.layout_notice;
    }

    @Override
    public void initUI() {
        // Subscribes this activity for onEvent; the matching EventBus unregister happens in
        // onDestroy.
        registerEvent(this);//注册
        mImmersionBar.keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        mDocInfo = UserInfoSeriable.getInstance().getmUserInfo();
        // Divider in line_color, 0.5 dp thick, inset 81 dp on the left and 0 on the right, with dp
        // converted to pixels for this display.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), DensityUtil.dip2px(this, 0.5f), DensityUtil.dip2px(this, 81), 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mNoticeAdapter = new NoticeAdapter(this);
        // Both callbacks share one rule: status 2 or 3 goes straight to ChatActivity, any other
        // status opens a detail screen with the whole message as a Serializable extra.
        mNoticeAdapter.setCareClickListener(new NoticeAdapter.CareClickListener() {
            @Override
            public void Directorder(OrdNotciceMessage mesg) {
                if (mesg.getStatue() == 2||mesg.getStatue() == 3) {
                    //接诊了 直接进入聊天室
                    Intent intent = new Intent();
                    intent.putExtra("conv_title", mesg.getUserName());
                    // The chat target id is the patient's mobile number from the message, and the
                    // order id travels with it.
                    String targetId = mesg.getMobile();
                    intent.putExtra("targetId", targetId);
                    intent.putExtra("orderId", mesg.getOrderId());
                    intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
                    intent.putExtra("draft", "");
                    intent.setClass(NoticeListActivity.this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    // The detail screen for a direct order is started as an Activity through an
                    // explicit Intent.
                    Intent mIntent = new Intent(NoticeListActivity.this, AskDocBeforeSureFragment.class);
                    Bundle mbudle = new Bundle();
                    mbudle.putSerializable("message", mesg);
                    mIntent.putExtras(mbudle);
                    startActivity(mIntent);
                }
            }

            @Override
            public void RandOrder(OrdNotciceMessage mesg) {
                if (mesg.getStatue() == 2||mesg.getStatue() == 3) {
                    //接诊了 直接进入聊天室
                    Intent intent = new Intent();
                    intent.putExtra("conv_title", mesg.getUserName());
                    String targetId = mesg.getMobile();
                    intent.putExtra("targetId", targetId);
                    intent.putExtra("orderId", mesg.getOrderId());
                    intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
                    intent.putExtra("draft", "");
                    intent.setClass(NoticeListActivity.this, ChatActivity.class);
                    startActivity(intent);
                } else {
                    // Random orders open AskDocBeforeRadomFragment instead, with the same
                    // "message" extra.
                    Intent mIntent = new Intent(NoticeListActivity.this, AskDocBeforeRadomFragment.class);
                    Bundle mbudle = new Bundle();
                    mbudle.putSerializable("message", mesg);
                    mIntent.putExtras(mbudle);
                    startActivity(mIntent);
                }
            }

        });

        // Inflated footer view; the adapter calls onMoreShow when it scrolls into view, which
        // fetches the next page.
        View loadMore = LayoutInflater.from(this).inflate(R.layout.load_more, null);
        mNoticeAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageIndex++;
                getPresenter().getnoticelistmore(mDocInfo.getId(), pageIndex, pageSize);
            }

            @Override
            public void onMoreClick() {
            }
        });
        mRecyclerView.setAdapter(mNoticeAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt);
        // Pull-to-refresh goes through refer, so it always restarts from page 0 and replaces the
        // list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refer();
            }
        });

    }

    @Override
    public void initData() {
        // The first load uses the same path as pull-to-refresh.
        refer();
    }


    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void refer() {
        pageIndex = 0;
        getPresenter().getnoticelist(mDocInfo.getId(), pageIndex, pageSize);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows each time the activity returns to the foreground.
        mNoticeAdapter.notifyDataSetChanged();
    }


    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter(getApp());
    }

    @Override
    public void showSwipe() {
        // Posting queues the change on the view's UI message queue, so it runs on the main thread
        // after the view is attached.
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
        //加载更多失败时保留已显示的通知
        if (pageIndex == 0) {
            mRecyclerView.showError();
        }
        // The toast is shown for both first-page and load-more failures.
        ToastUtil.showToastfail(this, e.getMessage());
    }

    /**
     * 收到订单通知，类型为 1、2、3 时插入列表顶部
     *
     * @param mesg
     */
    @Subscribe()
    public void onEvent(OrdNotciceMessage mesg) {
        // Logs each received event as JSON before filtering.
        Log.e("mesg", JSON.toJSONString(mesg));
        if (mesg.getOrderType() == 1 || mesg.getOrderType() == 2 || mesg.getOrderType() == 3) {
            // Inserting at position 0 puts the newest notice on top without touching pageIndex.
            mNoticeAdapter.insert(mesg, 0);
        }

    }

    @Override
    public void notice(List<OrdNotciceMessage> mlist) {
        // Clearing first makes a refresh replace rather than extend the list; a null or empty page
        // shows the empty view instead.
        mNoticeAdapter.clear();
        if (mlist != null && mlist.size() > 0) {
            mNoticeAdapter.addAll(mlist);
            if (mlist.size() < pageSize) {
                mNoticeAdapter.stopMore();
            }
        } else {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void noticemore(List<OrdNotciceMessage> list) {
        // An empty extra page adds nothing and ends load-more.
        if (list != null && list.size() > 0) {
            mNoticeAdapter.addAll(list);
            // list is non-null here, so this compares the page size; e.g. 5 items against pageSize
            // 20 ends load-more.
            if ((list == null ? 0 : list.size()) < pageSize) {
                mNoticeAdapter.stopMore();
            }
        } else {
            mNoticeAdapter.stopMore();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no further events reach this activity.
        EventBus.getDefault().unregister(this);//解绑
        super.onDestroy();
    }
}
