/*
 * Wraps a banner carousel and a page indicator in one layout and keeps the two in step. The caller
 * must call setAdapter before setBannerUrls, which throws otherwise. setBannerUrls then shows or
 * hides the whole view, sizes the indicator and starts autoplay. Page changes reported by the
 * banner move the indicator, and item clicks are forwarded through setOnBannerListener.
 */
package com.quavalor.vau.wallet.card.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.resources.R
import com.quavalor.vau.wallet.databinding.ViewBannerWithIndicatorBinding
import com.youth.banner.adapter.BannerAdapter
import unnamed.SimpleOnPageChangeListener

class BannerWithIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    val binding = ViewBannerWithIndicatorBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: BannerAdapter<Any, *>? = null

    init {
        binding.mBanner.setBackground(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.shape_bg_functional_grid_r20
            )
        )
        // 页面切换时同步指示器
        binding.mBanner.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.indicator.changeIndicator(position)
            }
        })
    }


    fun setAdapter(adapter: BannerAdapter<Any, out RecyclerView.ViewHolder>) {
        this.adapter = adapter
        // setAdapter returns the banner, so the scroll time of 1000 is chained onto it.
        binding.mBanner.setAdapter(adapter).setScrollTime(1000)
    }

    fun setBannerUrls(bannerUrlList: List<ImgQueryData.DataObj>) {
        if (adapter == null) {
            throw IllegalStateException("Adapter must be set before calling setBannerUrls")
        }
        if (bannerUrlList.isNotEmpty()) {
            this.visibility = View.VISIBLE
            // For example, a list of 1 item shows the banner but hides the indicator, while 3
            // items show the indicator, initialized with a count of 3.
            binding.indicator.visibility = if (bannerUrlList.size > 1) View.VISIBLE else View.GONE
            binding.indicator.initIndicatorCount(bannerUrlList.size)
            binding.mBanner.setDatas(bannerUrlList)
            binding.mBanner.start()
        } else {
            // An empty list hides the whole view, indicator included, and leaves the banner's
            // earlier data and indicator count untouched.
            this.visibility = View.GONE
        }
    }

    fun setOnBannerListener(listener: (Any, Int) -> Unit) {
        binding.mBanner.setOnBannerListener { data, position ->
            listener(data, position)
        }
    }



}
