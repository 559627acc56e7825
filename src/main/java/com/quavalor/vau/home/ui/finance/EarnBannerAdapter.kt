/*
 * Feeds banner items into a banner view. onCreateHolder inflates one binding per page, and
 * onBindView hands each item to its holder's bind. Items are typed Any, so bind renders only
 * ImgQueryData.DataObj entries and ignores anything else. Each entry shows its title and a
 * theme-dependent image, with the same placeholder drawable used while loading and on error.
 */
package com.quavalor.vau.home.ui.finance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbedex.config.R
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnBannerViewBinding
import com.youth.banner.adapter.BannerAdapter
import unnamed.DeviceInfo
import unnamed.ImageLoader
import unnamed.ImageRequestOptions
import unnamed.ViewClickUtils

class EarnBannerAdapter(
    data: List<Any>,
) : BannerAdapter<Any, EarnBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val binding = FragmentFinanceEarnBannerViewBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: Any?,
        position: Int,
        size: Int,
    ) {
        // A null holder is skipped by the safe call.
        holder?.bind(data)
    }

    inner class BannerViewHolder(
        val mBinding: FragmentFinanceEarnBannerViewBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(data: Any?) {
            // Other item types skip binding entirely, so a recycled holder keeps whatever the
            // previous item displayed.
            if (data is ImgQueryData.DataObj) {
                mBinding.run {
                    // 名称
                    ViewClickUtils.setText(
                        tvTitle,
                        data.bannerTitle ?: ""
                    )
                    // 图标
                    ImageLoader.load(
                        itemView.context, if (DeviceInfo.isLightTheme()) {
                            // The light URL is used in light theme and the dark URL otherwise,
                            // even when only one of the two is set.
                            data.lightThemeBannerUrl
                        } else {
                            data.darkThemeBannerUrl
                        },
                        ivIcon,
                        ImageRequestOptions()
                            .placeholder(R.drawable.ic_banner_placeholder)
                            .error(R.drawable.ic_banner_placeholder)
                    )
                }
            }
        }
    }
}
