/*
 * A ListAdapter draws one card per StrategyMostCopied, with avatar, nickname, symbol-type text and
 * a styled return rate. Rows are matched by strategyId and compared by equals, so a resubmitted
 * list rebinds only the cards that changed. Card taps go to a replaceable CallBack, which does
 * nothing until setOnItemClickCallback is called.
 */
package com.quavalor.vau.trade.widget

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torbedex.config.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.StrategyMostCopied
import com.quavalor.vau.trade.databinding.ItemCopyTradingRecommendBinding
import org.json.JSONObject
import unnamed.Analytics
import unnamed.CallBack
import com.bumptech.glide.load.DataSource
import unnamed.GlideException
import unnamed.RequestListener
import com.bumptech.glide.request.target.Target
import unnamed.appendSuffix
import unnamed.applyRoiStyle
import unnamed.getNumStr
import unnamed.orDefault
import unnamed.roiRateS
import unnamed.setClick
import unnamed.setSafeText
import unnamed.updateVisibility

class CopyTradingRecommendAdapter :
    ListAdapter<StrategyMostCopied, RecyclerView.ViewHolder>(StrategyDiffCallback()) {

    /**
     * A no-op default means taps before a callback is set are ignored and no null check is needed.
     */
    private var onItemClickCallback: CallBack = CallBack { _ -> }

    /**
     * Holders read this field when a tap happens, so a callback set after binding still takes
     * effect.
     */
    fun setOnItemClickCallback(callback: CallBack) {
        this.onItemClickCallback = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // Only ViewHolder instances are bound, which matches the single type
            // onCreateViewHolder creates.
            if (holder is ViewHolder) {
                holder.bind(it, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemCopyTradingRecommendBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Inner, so bind can reach the adapter's current onItemClickCallback.
     */
    inner class ViewHolder(private val binding: ItemCopyTradingRecommendBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: StrategyMostCopied, position: Int) {
            // The listener is set again on every bind, so a recycled holder reports its current
            // item and not an earlier one.
            itemView.setClick {
                onItemClickCallback.callBack(item)
            }

            Glide.with(itemView).load(item.avatar).placeholder(R.mipmap.ic_launcher)
                .i(R.mipmap.ic_launcher).n0(object :
                RequestListener<Drawable> {
                    // Sends an analytics event with the avatar URL and error message; returning
                    // false leaves Glide's normal failure handling in place.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 埋点上报首页跟单图片加载失败的问题点
                        Analytics.track("customHomepageTradersIconError", JSONObject().apply {
                            put("TradersIconUrl", "首页跟单图片加载失败: ${item.avatar} ${e?.message}")
                        })
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on the target as
                        // usual.
                        return false
                    }
                }
            ).into(binding.ivAvatar)


            binding.tvName.setSafeText(item.nickname.orDefault())

            binding.tvCopiers.run {
                // Null and empty text both count as empty; INVISIBLE keeps the view's layout
                // space, so the card layout does not shift between items.
                updateVisibility(
                    if (TextUtils.isEmpty(item.highTradeSymbolType ?: "")) View.INVISIBLE else View.VISIBLE
                )
                setText(item.highTradeSymbolType ?: "")
            }

            // The style is chosen from roiRateS before the text is set; for example, a getNumStr
            // result of "12.5" is shown as "12.5%".
            binding.tvRoiRate.applyRoiStyle(item.returnRate.roiRateS())
            binding.tvRoiRate.setSafeText(item.returnRate?.getNumStr()?.appendSuffix("%").toString())
        }
    }


    class StrategyDiffCallback : DiffUtil.ItemCallback<StrategyMostCopied>() {

        override fun areItemsTheSame(
            oldItem: StrategyMostCopied,
            newItem: StrategyMostCopied
        ): Boolean {

            // Identity is the strategyId alone, so an item whose other fields change is updated in
            // place, not removed and inserted.
            return oldItem.strategyId == newItem.strategyId
        }

        override fun areContentsTheSame(
            oldItem: StrategyMostCopied,
            newItem: StrategyMostCopied
        ): Boolean {
            // Relies on StrategyMostCopied.equals, and a false result for the same id causes that
            // row to be rebound.
            return oldItem == newItem
        }
    }
}
