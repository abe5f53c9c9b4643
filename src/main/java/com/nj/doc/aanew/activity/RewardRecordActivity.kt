/*
 * Lists a doctor's reward records page by page, with a total above them. initUI reads the
 * logged-in user's id and wires the adapter, the load-more footer and pull-to-refresh. It then
 * starts getMoney for the total and getList for page 0. pageIndex is the shared cursor: the footer
 * advances it, refresh resets it to 0, and a failed list request steps it back. Tapping a record
 * opens ChatActivity with that record's user name, mobile and order id.
 */
package com.nj.doc.aanew.activity

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.nj.doc.R
import com.nj.doc.aanew.RewardRecordListModel
import com.nj.doc.aanew.RewardRecordModel
import com.nj.doc.aanew.TotalRewardModel
import com.nj.doc.aanew.adapter.RewardRecordAdapter
import com.nj.doc.aanew.api.NetRequest
import com.nj.doc.aanew.base.BaseActivity
import com.nj.doc.aanew.utils.Utils
import com.nj.doc.entiy.DocInfo
import com.nj.doc.entiy.UserInfoSeriable
import com.nj.doc.util.DensityUtil
import com.velvolia.ui.ChatActivity
import kotlinx.android.synthetic.main.activity_reward_record.*

class RewardRecordActivity : BaseActivity() {
    override fun getRootViewId(): Int {
        return R.layout.activity_reward_record
    }

    private var userId: String = ""
    private var mRewardRecordAdapter: RewardRecordAdapter? = null
    // Zero-based page cursor sent as "current", and read again in getList callbacks to drop stale
    // replies.
    private var pageIndex: Int = 0
    // Also the last-page threshold: a reply with fewer records than this ends further loading.
    private var pageSize: Int = 20
    private var mUserInfo: DocInfo? = null

    override fun initUI() {
        mImmersionBar?.keyboardEnable(false)?.fitsSystemWindows(true)
                ?.statusBarColor(R.color.white)?.statusBarDarkFont(true)?.init()
        mUserInfo = UserInfoSeriable.getInstance().getmUserInfo()
        // With no stored user, mUserInfo?.id is null and toString gives the text "null", which is
        // then sent as doctorId.
        userId = mUserInfo?.id.toString()
        // A transparent 6 dp divider goes between rows, converted to pixels by DensityUtil.dip2px.
        mRecyclerView.addItemDecoration(DividerDecoration(resources.getColor(R.color.transparent),
                DensityUtil.dip2px(this, 6.0f), 0, 0))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRewardRecordAdapter = RewardRecordAdapter(this, object : RewardRecordAdapter.ClickCallBack {
            override fun clickCallBack(model: RewardRecordModel) {
                var intent = Intent()
                intent.putExtra("conv_title", model.userName.toString())
                intent.putExtra("targetId", model.mobile.toString())
                intent.putExtra("orderId", model.orderId.toString())
                intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY")
                intent.putExtra("draft", "")
                intent.setClass(this@RewardRecordActivity, ChatActivity::class.java)
                startActivity(intent)
            }

        })

        var loadmore = LayoutInflater.from(this)
                .inflate(R.layout.load_more, null)
        // Each time the footer scrolls into view the next page is requested; onMoreClick does
        // nothing.
        mRewardRecordAdapter?.setMore(loadmore, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                pageIndex++
                getList()
            }

            override fun onMoreClick() {
            }
        })
        mRecyclerView.adapter = mRewardRecordAdapter


        mSwipeRefreshLayout.setColorSchemeResources(R.color.loadingtxt)
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // The total is refreshed too, and pageIndex is reset before getList so that the
            // request asks for page 0 and its reply clears the list.
            override fun onRefresh() {
                getMoney()
                pageIndex = 0
                getList()
            }

        })
        btn_back.setOnClickListener {
            finish()
        }
        getMoney()
        getList()
    }

    private fun getMoney() {
        var paramsMap = LinkedHashMap<String, String>()
        paramsMap.put("doctorId", userId)
        NetRequest.request("reward/getStatistic", paramsMap,
                object : NetRequest.NetCallBack {
                    override fun success(data: String, message: String) {
                        var money = JSON.parseObject(data, TotalRewardModel::class.java)
                        if (money != null) {
                            // spend is divided by 100 before being passed to Utils.getStringTo00,
                            // e.g. 12345 becomes 123.45.
                            tv_money.text = Utils.getStringTo00(money.spend.toString().toFloat() / 100)
                        }
                    }

                    override fun error(message: String) {
                        showToast(message)
                    }
                })


    }


    private fun getList() {
        // 请求的是哪一页; 刷新后才到的旧页回复不再改动列表
        val page = pageIndex
        var paramsMap = LinkedHashMap<String, String>()
        paramsMap.put("current", pageIndex.toString())
        paramsMap.put("size", pageSize.toString())
        paramsMap.put("doctorId", userId)
        NetRequest.request("reward/page", paramsMap,
                object : NetRequest.NetCallBack {
                    override fun success(data: String, message: String) {
                        if (page != pageIndex) return
                        mSwipeRefreshLayout.isRefreshing = false
                        // Only a first-page reply clears the old rows, so refreshed data replaces
                        // the list rather than appending to it.
                        if (pageIndex == 0) {
                            mRewardRecordAdapter?.clear()
                            mRecyclerView.showEmpty()
                        }
                        var model = JSON.parseObject(data, RewardRecordListModel::class.java)
                        if (model != null) {
                            if (model.records != null) {
                                var mlist = model.records
                                mRewardRecordAdapter?.addAll(mlist)
                                // A short page ends paging: with pageSize 20, a reply of 15
                                // records stops the footer, while 20 records keeps it for another
                                // request. A null model or a null records list stops it too.
                                if (mlist!!.size < pageSize) {
                                    mRewardRecordAdapter?.stopMore()
                                }
                            } else mRewardRecordAdapter?.stopMore()
                        } else mRewardRecordAdapter?.stopMore()
                    }

                    override fun error(message: String) {
                        mSwipeRefreshLayout.isRefreshing = false
                        // Undoes the footer's increment, so the next time the footer shows, the
                        // failed page is requested again; page 0 stays at 0.
                        if (pageIndex > 0) pageIndex--
                        showToast(message)
                    }
                })
    }
}
