/*
 * Binds reward records to list rows. OnCreateViewHolder inflates one row layout for each holder,
 * and BaseHolder.setData fills in the gift image, the count, the user name, the time and the price
 * from each RewardRecordModel. A tap on a row's main container passes that row's model to the
 * optional ClickCallBack.
 */
package com.nj.doc.aanew.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.nj.doc.R
import com.nj.doc.aanew.RewardRecordModel
import com.nj.doc.aanew.utils.Utils
import com.nj.doc.util.ImageLoaderUtils

/**
 * description : 打赏适配器
 */
class RewardRecordAdapter(var mContext: Context, val mClickCallBack: ClickCallBack? = null) : RecyclerArrayAdapter<RewardRecordModel>(mContext) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(mContext)
        // Inflated with attachToRoot false, so the recycler adds the row to the parent rather than
        // this call.
        val view = inflater.inflate(R.layout.layout_reward_record, parent, false)
        return BaseHolder(view)
    }

    interface ClickCallBack {
        fun clickCallBack(model: RewardRecordModel)
    }

    inner class BaseHolder(itemView: View) : BaseViewHolder<RewardRecordModel>(itemView) {

        val ll_main: LinearLayout = itemView.findViewById(R.id.ll_main)
        val iv_gift: ImageView = itemView.findViewById(R.id.iv_gift)
        val tv_count: TextView = itemView.findViewById(R.id.tv_count)
        val tv_title: TextView = itemView.findViewById(R.id.tv_title)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val tv_money: TextView = itemView.findViewById(R.id.tv_money)

        /**
         * Runs on every bind, so the click listener is set again here and points at the current
         * model, not the model a recycled row last showed.
         */
        override fun setData(model: RewardRecordModel) {
            super.setData(model)
            ImageLoaderUtils.display(context, iv_gift, model.img)
            tv_count.text = "X" + model.giftNum
            tv_title.text = model.userName
            tv_time.text = model.createTime
            // totalPrice goes through its string form to a float and is divided by 100, so 1250
            // becomes 12.5 before Utils.getStringTo00 receives it.
            tv_money.text = Utils.getStringTo00(model.totalPrice.toString().toFloat() / 100)

            ll_main.setOnClickListener {
                // If no callback was passed to the adapter, taps do nothing.
                mClickCallBack?.clickCallBack(model)
            }
        }

    }
}
