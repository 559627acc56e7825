/*
 * A home-screen carousel of operation banners implementing BannerGroupContract. setData takes a
 * BannerBean and either fills the carousel and indicator and starts playback, or stops, hides and
 * clears everything. initView attaches the adapter and activity lifecycle observer, initListener
 * wires close, page-change and click handling, and inject supplies the DelegateHolder used for
 * tracking. Both the outer view and the inner mBannerGroup change visibility through
 * ViewUtils.setVisibilityIfChanged. autoPlay records whether playback was last started through
 * start or stopped through stop.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.trade.bean.BannerBean
import com.quavalor.vau.business.trade.bean.BannerData
import com.quavalor.vau.resources.R
import com.quavalor.vau.trade.databinding.LayoutHomeGroupBannerViewBinding
import unnamed.AccountLinkDialogs
import unnamed.AnalyticsTracker
import unnamed.BannerAdapter2
import unnamed.BannerGroupContract
import unnamed.DelegateHolder
import unnamed.HomepageController
import unnamed.OnBannerPageListener
import unnamed.ServiceLocator
import unnamed.ViewUtils
import unnamed.numberToStringOrDefault
import unnamed.stringOrDefault

class BannerGroupView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), BannerGroupContract {

    /**
     * This override and the next two only forward to the BannerGroupContract defaults.
     */
    override fun setLoading() {
        super.setLoading()
    }

    override fun showSkeleton() {
        super.showSkeleton()
    }

    override fun hideSkeleton() {
        super.hideSkeleton()
    }

    private val binding = LayoutHomeGroupBannerViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter starts empty. Banner items reach the carousel through mBanner.setDatas.
     */
    private val adapter: BannerAdapter2 by lazy {
      BannerAdapter2(emptyList<BannerData>())
    }

    private var delegateHolder: DelegateHolder? = null

    private var bannerBean: BannerBean? = null

    private var autoPlay = true

    /**
     * Resolved once, on first use in a banner click, and reused afterwards.
     */
    private val activityLazy by lazy {
        ViewUtils.findActivity(this)
    }


    fun getDelegate(): HomepageController? {

      // Returns null until inject has been called, and every tracking call then does nothing.
      return delegateHolder?.getDelegate()
    }

    private fun getEventIdList(): String {

        // Joins the event ids with commas. Example: ids 11 and 42 give "11,42", while a null bean
        // or an empty list gives "".
        return if (bannerBean != null && !bannerBean?.eventsList.isNullOrEmpty()) {
            bannerBean?.eventsList?.joinToString(",") { it.eventId.toString() }.stringOrDefault("")
        } else ""
    }

    fun inject(delegateHolder: DelegateHolder) {
        this.delegateHolder = delegateHolder
    }





    /**
     * 显示运营位 bannerGroup
     */
    override fun showGroupView() {
        // The inner banner group is shown first, then this view.
        showBannerGroup()
        ViewUtils.setVisibilityIfChanged(this@BannerGroupView, VISIBLE)
    }

    /**
     * 隐藏bannerGroup
     */
    override fun hiddenGroupView() {
        hideBannerGroup()
        ViewUtils.setVisibilityIfChanged(this@BannerGroupView, GONE)
    }

    /**
     * 全部隐藏
     */
    fun hideOperationBanner() {
        // Stops playback, hides, and then drops the bean. Anything that needs the bean must read
        // it before calling this.
        stop()
        hiddenGroupView()
        resetData()
    }

    /**
     * 初始化轮播图
     * @param activity FragmentActivity
     */
    fun initView(activity: FragmentActivity) {
        // Passes 1000 as the scroll time and binds the carousel to the activity's lifecycle.
        binding.mBanner.setAdapter(adapter)
            .setScrollTime(1000)
            .addBannerLifecycleObserver(activity)
        binding.mBanner.background = ContextCompat.getDrawable(context, R.drawable.shape_bg_primary_r16)
    }

    fun setData(bannerData: BannerBean?) {
        bannerBean = bannerData
        // Data is valid only if the bean is non-null and has at least one event.
        val isValid = bannerData != null && !bannerData.eventsList.isNullOrEmpty()

        if (isValid) {
            binding.ivBannerClose.isGone = true
            // With a single event the indicator is hidden. Example: size 1 hides it, and size 3
            // shows three positions.
            binding.indicator.isGone = (bannerData?.eventsList?.size ?: 0) <= 1
            binding.indicator.initIndicatorCount(bannerData?.eventsList?.size ?: 0)
            binding.mBanner.setDatas(bannerData?.eventsList)
            binding.mBanner.start()
            showGroupView()
        } else {
            // Null or empty data hides the views and clears the stored bean.
            hideOperationBanner()
        }
    }

    /**
     * 显示运营位Banner
     */
    fun showBannerGroup() {

        ViewUtils.setVisibilityIfChanged(binding.mBannerGroup, VISIBLE)
    }

    /**
     * 隐藏运营位Banner
     */
    private fun hideBannerGroup() {

        ViewUtils.setVisibilityIfChanged(binding.mBannerGroup, GONE)

    }

    /**
     * 清除获取到的Banner数据
     */
    fun resetData() {
        // Only the stored bean is cleared. The carousel's own item list is not touched here.
        bannerBean = null
    }

    fun start() {
        // Does nothing while this view's visibility is not VISIBLE, and autoPlay then stays as it
        // was.
        if (isVisible) {
            binding.mBanner.start()
            autoPlay = true
        }

    }

    fun stop() {
        // autoPlay starts as true, so the first stop reaches the carousel. Repeated calls skip
        // mBanner.stop until start sets the flag again.
        if (autoPlay) {
            binding.mBanner.stop()
            autoPlay = false
        }
    }

    fun initListener(bannerCloseListener: (String) -> Unit) {
        ViewUtils.setDebouncedClickListener(binding.ivBannerClose) {
            // The ids are computed before hideOperationBanner because that clears bannerBean. In
            // the reverse order the listener would receive "".
            bannerCloseListener(getEventIdList())
            hideOperationBanner()
            AnalyticsTracker.trackEvent("general_trades_banner_close_button_click")
        }
        binding.mBanner.addOnPageChangeListener(object : OnBannerPageListener {
            override fun onPageSelected(i: Int) {
                binding.indicator.changeIndicator(i)
                // getOrNull returns null for an index past the list, and tracking then falls back
                // to the default id string.
                val data = bannerBean?.eventsList?.getOrNull(i)
                getDelegate()?.trackBannerView(data?.eventId.numberToStringOrDefault(), i)
            }
        })

        binding.mBanner.setOnBannerListener { data, position ->
            val eventsData = bannerBean?.eventsList?.getOrNull(position)
            eventsData?.appJumpDefModel.let {
                ServiceLocator.getService(AccountLinkDialogs::class.java)?.handleJump(activityLazy,it)
            }
            getDelegate()?.trackBannerClick(eventsData,position)

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The indicator is rebuilt from the current bean on each attach. With no bean the count is
        // 0 and the indicator is gone.
        binding.indicator.isGone = (bannerBean?.eventsList?.size ?: 0) <= 1
        binding.indicator.initIndicatorCount(bannerBean?.eventsList?.size ?: 0)
    }

}
