/*
 * Runs the Markets screen: a ViewPager2 with a watchlist page and an explore page, bound to a tab
 * layout whose start page is read from SpManager. setupTabs builds the pages, registers with
 * EventBus and attaches a page-change callback that reports scroll state to the view model,
 * dismisses the guide tooltip and re-checks the guide. The guide tooltip appears under the second
 * tab only while the explore page is current and SpManager still allows it. Two outside paths
 * switch pages: any AppEvent from EventHub jumps to explore, and a sticky EventBus event selects
 * the tab named in its data.
 */
package com.quavalor.vau.trade.fragment

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.bean.NoticeMarketSettingBean
import com.quavalor.vau.common.event.StickyEvent
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutMarketViewStubTopGuideViewBinding
import com.quavalor.vau.trade.databinding.TradeFragmentMarket2Binding
import com.quavalor.vau.trade.fragment.market.MarketsExploreFragment
import com.quavalor.vau.trade.fragment.watchlist.MyWatchListContentFragment
import com.quavalor.vau.trade.viewmodel.MarketsMarketViewModel
import com.torrovo.ui.component.AuToolTip
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AppEvent
import unnamed.AppRouter
import unnamed.AuThemeColors
import unnamed.Analytics
import unnamed.EventHub
import unnamed.LogUtils
import unnamed.MaintenanceManager
import unnamed.TabStyle
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import unnamed.bindLifecycle
import unnamed.bindViewPager2
import unnamed.initFragmentAdapter

/**
 * Page order is fixed: index 0 is the watchlist and index 1 is explore. refreshGuide and
 * showGuideTooltip hard-code index 1.
 */
class MarketFragment2 : BaseMvvmFragment<TradeFragmentMarket2Binding, MarketsMarketViewModel>() {
    /**
     * Localized titles in page order. Lookups use indexOf, so a title that is not present gives -1
     * and the lookup is skipped.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Held so that scroll, pause, configuration-change and close paths can all dismiss the
     * tooltip. It is null until the first show.
     */
    private var tooltip: AuToolTip? = null

    // 保存监听器引用，便于 unregister
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Both dragging and settling mark the parent pager as scrolling, and idle clears the flag.
        // Only a finger drag dismisses the tooltip.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_SETTLING -> { // 2 - 松手动画滚动
                    mViewModel.setParentViewPagerScroll(true)
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> { // 1 - 手指拖动
                    mViewModel.setParentViewPagerScroll(true)
                    dismissTooltipAndNotifyScroll()
                }

                ViewPager2.SCROLL_STATE_IDLE -> { // 0 - 停止（idle）
                    mViewModel.setParentViewPagerScroll(false)
                }
            }
        }

        // Re-checking the guide here lets it appear when the user lands on explore.
        override fun onPageSelected(position: Int) {
            mViewModel.sensorsMarketsFilterClick(position)
            dismissTooltipAndNotifyScroll()
            refreshGuide()
        }
    }


    override fun initView() {
        setupTabs()
        val jsonObject = JSONObject()
        jsonObject.put("tab_name_sa", "Markets")
        Analytics.logEvent("App_TabPage_View", jsonObject)

        // Sizes the status spacer view from the system-bar insets. It runs each time insets are
        // applied to the root.
        Insetter.builder().addOnApplyInsetsListener { _, insets, _ ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val marketStatusViewParams = mBinding.marketStatusView.layoutParams as ViewGroup.MarginLayoutParams
            marketStatusViewParams.height = statusBarInsets.b
            mBinding.marketStatusView.layoutParams = marketStatusViewParams
        }.applyToView(mBinding.root)


        // Both tweaks reach ViewPager2's internal RecyclerView by reflection. On failure the
        // exception is logged and the defaults stay in place.
        disableOverScroll()
        setPagerSensitivity(mBinding.mViewPager2, 2)
    }

    private fun disableOverScroll() {
        try {
            val recyclerViewField = mBinding.mViewPager2.javaClass.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(mBinding.mViewPager2) as RecyclerView
            // Removes the overscroll effect at the first and last page.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun initListener() {
        mBinding.mSearchIcon.setOnClickListener {
            // Maintenance is checked before login. Navigation and the click analytics happen only
            // when both checks pass, so blocked taps are not logged.
            if (MaintenanceManager.isInMaintenance()) {
                ToastUtils.showToast(resources.getString(R.string.maintenance_dialog_content_1))
                return@setOnClickListener
            }

            if (!UserInfoHolder.isLoggedIn()) {
                AppRouter.navigate("/account/loginPwd")
                return@setOnClickListener
            }

            AppRouter.navigateWithParam(
                "/trade/searchProduct",
                "current_page_name",
                "Markets"
            )

            val jsonObject = JSONObject()
            jsonObject.put("current_page_name", "Markets")
            Analytics.logEvent("SearchBtn_Click", jsonObject)
        }
    }

    override fun createObserver() {
        observeAppEvent()
    }

    private fun observeAppEvent() {
        // The event's content is ignored. Each AppEvent selects explore by its localized title
        // without animation, and then the stored AppEvent is cleared.
        EventHub.flow(AppEvent::class)
            .bindLifecycle(this@MarketFragment2, Lifecycle.State.CREATED, null) { _ ->
                val exploreIndex = tabTitles.indexOf(getString(R.string.explore))
                if (exploreIndex != -1) {
                    mBinding.mViewPager2.setCurrentItem(exploreIndex, false)
                }
                EventHub.clear(AppEvent::class)
            }
    }

    private fun dismissTooltipAndNotifyScroll() {
        tooltip?.dismiss()
        mViewModel.scrollLiveData.postValue("dismiss")
    }

    /**
     * 处理外部选项卡选择事件
     */
    private fun selectTabFromSetting(showTagData: NoticeMarketSettingBean) {
        // If firstTab matches no title, nothing is selected and nothing is posted.
        val targetIndex = tabTitles.indexOf(showTagData.firstTab).takeIf { it != -1 } ?: return
        mBinding.mTabLayout.setCurrentItem(targetIndex,false, true)
        // After the switch, the tab name is broadcast paired with 0 under
        // "trade_market_change_index".
        EventBus.getDefault().post(DataEvent("trade_market_change_index", Pair(showTagData.firstTab, 0)))
    }


    private fun setupTabs() {
        // 初始化页面
        tabTitles.clear()
        tabTitles.add(getString(R.string.watchlist))
        tabTitles.add(getString(R.string.explore))

        // Any position other than 0 gets an explore page, so with two titles explore is at 1.
        mBinding.mViewPager2.initFragmentAdapter(
            tabTitles.size,
            { position ->
                when (position) {
                    0 -> MyWatchListContentFragment()
                    else -> MarketsExploreFragment()
                }
            },
            tabTitles,
            childFragmentManager,
            this
        )
        // 根据持久化数据调整初始显示页面
        val currentIndex = SpManager.getMarketTabIndex()
        mBinding.mTabLayout.tabIndicator.setVisible(false)
        // The persisted index from SpManager becomes the initial page.
        mBinding.mTabLayout.bindViewPager2(
            mBinding.mViewPager2,
            tabTitles, TabStyle.PRIMARY,
            currentIndex
        )
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Registration is deferred to a later message-queue turn. Unregistering first keeps at
        // most one copy of the callback attached.
        mBinding.mViewPager2.post {
            mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
            mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
        }
        // Checked directly because the page callback is not attached yet at this point.
        refreshGuide()
    }


    /**
     * Multiplies the RecyclerView touch slop by scaledDx. For example, a slop of 8 px with 2
     * becomes 16 px, so a drag must travel twice as far before paging starts. Each call multiplies
     * the current value again.
     */
    private fun setPagerSensitivity(viewPager: ViewPager2, scaledDx: Int) {
        try {
            val clazz = ViewPager2::class.java
            val recyclerViewField = clazz.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            var touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlop *= scaledDx
            touchSlopField.set(recyclerView, touchSlop)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }


    private fun refreshGuide() {
        // Explore must be the current page and the guide flag must still be set.
        if (mBinding.mViewPager2.currentItem != 1 || !SpManager.isShowMarketGuide()) return
        // Posted so the tab views exist before one is used as the anchor.
        mBinding.mTabLayout.post {
            showGuideTooltip()
        }
    }

    private fun showGuideTooltip() {
        // Skipped when the fragment is hidden, a tooltip is already showing, or the tab layout has
        // no child to anchor to.
        if (isHidden || tooltip?.isShowing == true) return
        if (mBinding.mTabLayout.childCount == 0) return

        val guideViewBinding = LayoutMarketViewStubTopGuideViewBinding.inflate(layoutInflater)
        tooltip = AuToolTip(requireContext(), null).apply {
            setContentPaddingDp(0f, 0f, 0f, 0f)
            setTooltipBackgroundColor(AuThemeColors.tooltipBackgroundColor())
            addView(guideViewBinding.root)
            // The anchor is child 1, which matches page index 1.
            showAt(mBinding.mTabLayout.getChildAt(1), AuToolTip.Position.BOTTOM)
        }

        guideViewBinding.mGuideClose.setOnClickListener {
            tooltip?.dismiss()
        }
        // The tooltip closes itself after 5000 ms. The close button can dismiss it earlier.
        mBinding.root.postDelayed({ tooltip?.dismiss() }, 5000)
        // Marked as shown at display time, not when it is closed.
        SpManager.setMarketGuideShown()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen can show the guide if explore is current.
        refreshGuide()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed so the popup is not left open while the fragment is paused.
        tooltip?.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismissed so the popup does not stay anchored to a tab laid out for the old
        // configuration.
        tooltip?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the callback and EventBus registrations made in setupTabs.
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        EventBus.getDefault().unregister(this)
    }

    /**
     * A sticky subscriber also receives the last matching event posted before registration,
     * delivered when register runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onStickyEvent(event: StickyEvent) {
        if (event.getTag() == "main_show_item_market") {
            // 移除已消费的粘性事件
            EventBus.getDefault().removeStickyEvent(event)
            selectTabFromSetting(event.getData() as NoticeMarketSettingBean)
        }
    }
}
