/*
 * Binds card banner items into the banner carousel. onCreateHolder inflates one item layout for
 * each holder, and onBindView hands the item to BannerViewHolder.bind, which fills the title,
 * subtitle and image.
 */
package com.quavalor.vau.home.ui.card.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torbedex.config.R
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.common.util.DeviceInfo
import com.quavalor.vau.common.util.ViewClickUtils
import com.quavalor.vau.wallet.databinding.ItemCardBannerViewBinding
import com.youth.banner.adapter.BannerAdapter

class CardBannerAdapter(dataList: List<Any>) :
    BannerAdapter<Any, CardBannerAdapter.BannerViewHolder>(dataList) {

    override fun onBindView(holder: BannerViewHolder?, data: Any?, position: Int, size: Int) {
        holder?.bind(data)
    }

    class BannerViewHolder(val mBinding: ItemCardBannerViewBinding) : RecyclerView.ViewHolder(mBinding.root) {

        /**
         * Only ImgQueryData.DataObj items are drawn; any other type, or null, leaves the holder's
         * views untouched.
         */
        fun bind(data: Any?) {
            when(data) {
                is ImgQueryData.DataObj -> {
                    with(mBinding) {
                        // A missing title or subtitle becomes an empty string, so a reused holder
                        // does not keep old text.
                        ViewClickUtils.setText(tvTitle, data.bannerTitle ?: "")
                        ViewClickUtils.setText(tvSubContent, data.bannerSubtitle ?: "")
                        // 使用 Glide 加载图片
                        Glide.with(itemView)
                            .load(if (DeviceInfo.isLightTheme()) data.lightThemeBannerUrl else data.darkThemeBannerUrl)
                            .placeholder(R.drawable.ic_banner_placeholder)
                            .error(R.drawable.ic_banner_placeholder)
                            .into(ivIcon)
                    }
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = ItemCardBannerViewBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }
}
