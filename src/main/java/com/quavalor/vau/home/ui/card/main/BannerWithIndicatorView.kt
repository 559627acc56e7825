/*
 * Combines a banner carousel and a page indicator in one view. The indicator follows the banner
 * through the page-selected listener registered at construction. Callers must call setAdapter
 * before setBannerUrls, which sizes the indicator, supplies the data and starts scrolling.
 * setOnBannerListener passes clicks on with the item and its position.
 */
package com.quavalor.vau.home.ui.card.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.wallet.databinding.ViewBannerWithIndicatorBinding
import com.quavalor.vau.resources.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import kotlin.jvm.JvmOverloads

class BannerWithIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBannerWithIndicatorBinding =
        ViewBannerWithIndicatorBinding.inflate(LayoutInflater.from(context), this)
    private var mAdapter: BannerAdapter<Any, out RecyclerView.ViewHolder>? = null

    init {
        binding.mBanner.background = ContextCompat.getDrawable(binding.root.context, R.drawable.shape_bg_functional_grid_r20)
        // Each selected page moves the indicator to the same position, so the two stay in step
        // without further wiring.
        binding.mBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                this@BannerWithIndicatorView.binding.indicator.changeIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The adapter is kept so that setBannerUrls can check one has been set; scroll time is set to
     * 1000 on the banner.
     */
    fun setAdapter(adapter: BannerAdapter<Any, out RecyclerView.ViewHolder>) {
        this.mAdapter = adapter
        binding.mBanner.setAdapter(adapter).setScrollTime(1000)
    }

    fun setBannerUrls(bannerUrlList: kotlin.collections.MutableList<com.quavalor.vau.business.init.bean.ImgQueryData.DataObj>){
        // 确保绑定适配器后调用
        if (mAdapter == null) {
            throw IllegalStateException("Adapter must be set before calling setBannerUrls")
        }
        // An empty list hides the whole view and returns early, so the banner's previous data and
        // indicator count stay unchanged.
        if (bannerUrlList.isEmpty()) {
            this.visibility = View.GONE
            return
        }
        this.visibility = VISIBLE
        // With a single item the indicator is hidden but is still initialised with a count of one.
        binding.indicator.visibility = if (bannerUrlList.size > 1) View.VISIBLE else View.GONE
        binding.indicator.initIndicatorCount(bannerUrlList.size)
        binding.mBanner.setDatas(bannerUrlList)
        binding.mBanner.start()
    }
    fun setOnBannerListener(listener: (data: Any, position: Int) -> Unit) {
        binding.mBanner.setOnBannerListener { data, position ->
            listener(data, position)
        }
    }
}
