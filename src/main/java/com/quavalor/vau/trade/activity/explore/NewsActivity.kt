/*
 * Shows a news screen whose ViewPager2 always holds an FX TV tab and gains a Webinar tab only when
 * the view model emits EVENT_JUMP_LIVE. A Webinar request from the launching intent waits in
 * pendingTab until that tab is added, then is selected on a later UI pass. A LiveEvent of type 0
 * from the app bus stores the live id and inner flag and calls jumpTypeApi. An EVENT_JUMP from the
 * view model then selects the Webinar tab and reposts those values, or falls back to FX TV with a
 * toast.
 */
package com.quavalor.vau.trade.activity.explore

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.live.data.LiveEventData
import com.quavalor.vau.trade.databinding.ActivityNewsBinding
import com.quavalor.vau.trade.fragment.news.LiveListFragment
import com.quavalor.vau.trade.fragment.news.WebTVFragment
import com.quavalor.vau.trade.viewmodel.NewsViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.Analytics
import unnamed.FlowEventBus
import unnamed.LiveEvent
import unnamed.TabLayoutBinder
import unnamed.TabStyle
import unnamed.ToastUtil
import unnamed.observeWithLifecycle

class NewsActivity: BaseMvvmBindingActivity<ActivityNewsBinding>() {

    private val viewModel: NewsViewModel by viewModels()

    private val tabTitles = mutableListOf<String>()

    private var tabFragments = mutableListOf<Fragment>()

    /**
     * Empty means no tab is waiting to be selected; otherwise it holds the Webinar title requested
     * by the intent.
     */
    private var pendingTab: String = ""

    private val pageChangeListener = TabChangeListener()

    /**
     * Copied from the last type-0 LiveEvent and reposted by handleJumpEvent.
     */
    private var currentLiveId: Long = 0
    private var liveInnerFlag: Int = 0

    private var jumpToLive = false

    private var autoSelectWebinar = false

    override fun initParam(savedInstanceState: Bundle?) {
        val defaultIndex = intent.getStringExtra(TAG_DEFAULT_INDEX)
        // Only the exact string "1" is mapped; a missing or different extra leaves pendingTab
        // empty.
        if (defaultIndex == "1") {
            pendingTab = getString(R.string.webinar)
        }
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        tabTitles.add(getString(R.string.fx_tv))
        tabFragments.add(WebTVFragment())

        // This is the same list that addLiveTab later appends to, so pager positions match
        // tabFragments and tabTitles indexes.
        TabLayoutBinder.setupViewPager(
            viewPager = mBinding.mViewPager2,
            fragments = tabFragments,
            titles = tabTitles,
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this
        )

        TabLayoutBinder.bindTabLayout(
            tabLayout = mBinding.mTabLayout,
            viewPager = mBinding.mViewPager2,
            titles = tabTitles,
            style = TabStyle.SECONDARY,
        )
        mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            viewModel.eventFlow.collect {
                // Events that are not DataEvent, or carry another tag, are ignored.
                if (it !is DataEvent) return@collect
                when (it.tag) {
                    "EVENT_JUMP_LIVE" -> {
                        jumpToLive = true
                        postAddLiveTab()
                    }
                    "EVENT_JUMP" -> {
                        // Non-Int payloads are dropped without any tab change.
                        if (it.data is Int) {
                            handleJumpEvent(it.data as Int)
                        }
                    }
                }
            }
        }
        observeAppEvent()
    }

    private fun observeAppEvent() {
        FlowEventBus.getFlow(LiveEvent::class)
            .observeWithLifecycle(this, Lifecycle.State.CREATED, null) {
                val eventData = it.data
                // Only type 0 records the ids and calls the API, so the type-2 event that
                // handleJumpEvent posts does not call it again here.
                if (eventData.type == 0) {
                    currentLiveId = eventData.liveId
                    liveInnerFlag = eventData.isInner
                    viewModel.jumpTypeApi()
                }
                // Cleared for every delivered event, whatever its type.
                FlowEventBus.clearSticky(LiveEvent::class)
            }
    }

    private fun postAddLiveTab() {
        // Posting defers the insert to a later pass of the UI thread instead of running it inside
        // the collector.
        mBinding.mViewPager2.post { addLiveTab() }
    }

    /**
     * add Webinar live info tab
     */
    private fun addLiveTab() {
        val title = getString(R.string.webinar)
        val fragment = LiveListFragment()

        // The local lists are appended while the adapter inserts at position 1. These agree only
        // while FX TV is the single existing tab, for example [FX TV] becomes [FX TV, Webinar] and
        // tab_num is 2.
        tabFragments.add(fragment)
        tabTitles.add(title)

        TabLayoutBinder.addFragment(
            vp2 = mBinding.mViewPager2,
            fragment = fragment,
            title = getString(R.string.webinar),
            position = 1
        )
        val params = JSONObject().apply {
            put("tab_num", tabFragments.size)
        }
        Analytics.trackEvent("News_tab_num", params)

        // Auto-selection runs only when the intent asked for Webinar.
        if(pendingTab == getString(R.string.webinar)) {
            resolvePendingTab()
            autoSelectWebinar = true
        }
    }

    private fun resolvePendingTab() {
        if (pendingTab.isNotEmpty() && tabFragments.isNotEmpty()) {
            // If no LiveListFragment exists, the user is told, the stored default tab is cleared
            // and the first title is selected instead.
            if (pendingTab == getString(R.string.webinar)
                && tabFragments.firstOrNull { it is LiveListFragment } == null
            ) {
                ToastUtil.showToast(getString(R.string.live_streaming_is_over))
                SpManager.setNewsDefaultTab("")
                pendingTab = tabTitles.first()
            }
            // Posted so selection runs after the tab layout has handled the new tab; the clear
            // means a request is handled only once.
            selectTabLater(pendingTab)
            pendingTab = ""
        }
    }

    private fun handleJumpEvent(currentPendingType: Int) {
        // A positive type selects Webinar when that tab exists; zero or negative always returns to
        // FX TV with a toast.
        if (currentPendingType > 0) {
            val webinarIndex = tabFragments.indexOfFirst { it is LiveListFragment }
            if (webinarIndex != -1) {
                mBinding.mViewPager2.setCurrentItem(webinarIndex)
                // Reposted with type 2, passing on the id and flag saved from the type-0 event.
                FlowEventBus.post(LiveEvent(LiveEventData(currentLiveId, 2, liveInnerFlag)))
            } else {
                mBinding.mViewPager2.setCurrentItem(0)
                ToastUtil.showToast(getString(R.string.live_streaming_is_over))
            }
        } else {
            mBinding.mViewPager2.setCurrentItem(0)
            ToastUtil.showToast(getString(R.string.live_streaming_is_over))
        }
    }

    private fun selectTab(title: String) {
        val index = tabTitles.indexOf(title)
        if (index == -1) return
        // An unknown title is ignored, and false jumps without a smooth scroll.
        mBinding.mViewPager2.setCurrentItem(index, false)
    }

    private fun selectTabLater(title: String) {
        mBinding.mTabLayout.post { selectTab(title) }
    }

    private class TabChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only positions 0 and 1 are tracked, so any further tab sends no event.
            when (position) {
                0 -> {
                    val eventParams = JSONObject().apply {
                        put("to_tab", "FX TV")
                    }
                    Analytics.trackEvent("News_Tab_Switch", eventParams)
                }
                1 -> {
                    val eventParams = JSONObject().apply {
                        put("to_tab", "Webinar")
                    }
                    Analytics.trackEvent("News_Tab_Switch", eventParams)
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key whose value "1" asks for the Webinar tab.
         */
        const val TAG_DEFAULT_INDEX = "DEFAULT_INDEX"
    }
}
