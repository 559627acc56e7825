/*
 * Shows the news area as a tab pager that starts with an FX TV page and gains a Webinar page at
 * position 1 once the view model reports a live stream. View model LiveData drive that insertion
 * and the network error state, while sticky FlowCache events bring in a requested tab or a live
 * room to open. A requested tab waits in pendingTab until its page exists, then jumpToPendingTab
 * applies and clears it. The pager and tab strip are bound to tabTitles and tabFragments, which
 * stay aligned index for index. A disclaimer line with a tappable tail opens a dialog.
 */
package com.quavalor.vau.home.reach.news

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.live.LiveEventData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ReachFragmentNewsBinding
import com.quavalor.vau.home.reach.fragment.LiveListFragment
import com.quavalor.vau.home.reach.fragment.WebTVFragment
import com.quavalor.vau.home.reach.viewmodel.NewsViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ContentType
import unnamed.EmptyStateHelper
import unnamed.EventWrapper
import unnamed.FlowCache
import unnamed.HomeTab
import unnamed.LiveEventWrapper
import unnamed.NewsTabType
import unnamed.SensorsTracker
import unnamed.TabStyle
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.addPage
import unnamed.bindLifecycle
import unnamed.bindPager
import unnamed.bindTabsAndScroll
import unnamed.nonEmptyStringOrDefault

class NewsFragment : BaseMvvmBindingFragment<ReachFragmentNewsBinding>() {

    companion object {
        /**
         * The tab value is stored under "initial_tab" only for a non-null tab; with null the
         * arguments are an empty Bundle.
         */
        fun newInstance(tab: NewsTabType?): NewsFragment {
            return NewsFragment().apply {
                arguments = Bundle().apply {
                    tab?.let {
                        putString("initial_tab", tab.value)
                    }
                }
            }
        }
    }

    /**
     * Filled from a type 0 LiveEventWrapper in observeLiveEvents and sent back out, with type 2,
     * by jumpToLiveTab.
     */
    var liveId = 0L //用于保存直播间ID
    var liveIsInner = 0 //用于保存直播间是否来自内部跳转
    private val vm: NewsViewModel by viewModels()
    /**
     * Parallel to tabFragments: the title at index i labels the fragment at i, and scrollToTab
     * turns a title's index straight into a page index.
     */
    val tabTitles: MutableList<String> = ArrayList()
    val tabFragments: MutableList<Fragment> = ArrayList()
    /**
     * Title of a tab requested before it could be shown; the empty string means no request is
     * waiting.
     */
    var pendingTab = ""

    override fun onInitDataFinished() = with(vm) {
        //是否有直播
        hasLiveVideoLiveData.observe(viewLifecycleOwner) {
            // True adds the Webinar page, which also reports the tab count; false reports the
            // count as it stands, which is 1 after initView.
            if (it) {
                ensureLiveTab()
            } else {
                vm.trackNewsTabNum(tabFragments.size)
            }
        }

        //错误提示
        showNetworkError.observe(viewLifecycleOwner) {
            // The skeleton goes away on either outcome; only the empty view depends on the flag.
            binding.mSkeletonView.hideSkeleton()
            if (!it) {
                EmptyStateHelper.hide(binding.mEmptyView)
            } else {
                EmptyStateHelper.show(binding.mEmptyView)
            }
        }

        // Collected in the view lifecycle scope; only a DataEvent tagged EVENT_JUMP with Int data
        // has an effect.
        viewLifecycleOwner.lifecycleScope.launch {
            eventFlow.collect {
                if (it is DataEvent) {
                    when (it.tag) {
                        "EVENT_JUMP" -> {
                            if (it.data is Int) {
                                jumpToLiveTab(it.data as Int)
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        observeLiveEvents()

    }

    override fun initView() {
        setupDisclaimerText()
        binding.mSkeletonView.showSkeleton()
        // The lists are fragment fields and outlive the view, so when the view is rebuilt this
        // guard keeps FX TV from being added twice and the existing pages, Webinar included, are
        // bound again.
        if (tabFragments.isEmpty()) {
            //tab
            tabTitles.add(getString(R.string.fx_tv))

            //fragments
            tabFragments.add(WebTVFragment().apply {
                // A WebTV retry shows the disclaimer row again after refreshChildren has hidden
                // it.
                setRetryCallback { binding.llDisclaimer.visibility = View.VISIBLE }
            })
        }

        // 配置 ViewPager2
        binding.mViewPager2.bindPager(
            tabFragments,
            tabTitles,
            childFragmentManager,
            viewLifecycleOwner
        )

        binding.mTabLayout.bindTabsAndScroll(
            binding.mViewPager2,
            tabTitles,
            TabStyle.TERTIARY_M
        )

        // Removed again in onDestroyView, so each view instance holds one registration.
        binding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)


        EmptyStateHelper.setup(this, binding.mEmptyView) {
            refreshChildren()
        }
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            // Positions map to fixed tabs because FX TV is always page 0 and Webinar is inserted
            // at 1; any other position sends no event.
            when (position) {
                0 -> {
                    val properties = JSONObject().apply {
                        put("to_tab", "FX TV")
                    }
                    SensorsTracker.trackWithProperties("News_Tab_Switch", properties)

                }

                1 -> {
                    val properties = JSONObject().apply {
                        put("to_tab", "Webinar")
                    }
                    SensorsTracker.trackWithProperties("News_Tab_Switch", properties)

                }
            }
        }
    }

    override fun onDestroyView() {
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * With no pages the request is kept for a later call. A Webinar request without a
     * LiveListFragment shows a toast, clears the saved livestream and falls back to the first
     * title; the target is then scrolled to and the request cleared.
     */
    private fun jumpToPendingTab() {
        if (pendingTab.isEmpty()) return
        if (tabFragments.isEmpty()) {
            return
        } else {
            if (pendingTab == getString(R.string.webinar)) {
                val liveFragment =
                    tabFragments.firstOrNull { fragment -> fragment is LiveListFragment }
                if (liveFragment == null) {
                    ToastHelper.show(getString(R.string.the_live_streaming_see_next_time))
                    SpManager.saveLivestream("")
                    pendingTab = tabTitles.firstOrNull().nonEmptyStringOrDefault()
                }
            }
            scrollToTab(pendingTab)
            pendingTab = ""
        }
    }

    //直播间
    private fun jumpToLiveTab(index: Int) {
        // Only a positive index with a Webinar page selects that page and re-emits the saved room
        // as type 2; index 0, or no Webinar page, falls back to page 0 with a toast.
        if (index > 0) {
            val webIndex = tabFragments.indexOfFirst { it is LiveListFragment }
            if (webIndex != -1) {
                binding.mViewPager2.setCurrentItem(webIndex)
                FlowCache.instance.tryEmit(
                    LiveEventWrapper(
                        LiveEventData(
                            liveId,
                            2,
                            liveIsInner
                        )
                    ),
                )
                return
            }
        }
        //直播跳到第一个
        binding.mViewPager2.setCurrentItem(0)
        ToastHelper.show(getString(R.string.the_live_streaming_see_next_time))
    }

    //直播间
    private fun observeLiveEvents() {
        // Sticky, so an event sent before this view subscribed is still delivered; closing after
        // handling stops a rebuilt view from acting on it again. Only type 0 stores the room and
        // calls jumpTypeApi, while other types just close the flow.
        FlowCache.instance.asStickyReadOnlyFlow(LiveEventWrapper::class)
            .bindLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.CREATED,
                null
            ) {
                val data = it.data
                if (data.type == 0) {
                    liveId = data.liveId
                    liveIsInner = data.isInner
                    vm.jumpTypeApi()
                }
                FlowCache.instance.closeFlow(LiveEventWrapper::class)
            }

        FlowCache.instance.asStickyReadOnlyFlow(EventWrapper::class)
            .bindLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.CREATED,
                null
            ) {
                (it.tab as? HomeTab.News)?.let {
                    // Turns the requested content type into the tab title that scrollToTab looks
                    // up.
                    pendingTab = when (it.newsTab) {
                        ContentType.WEBINAR -> getString(R.string.webinar)
                        ContentType.FX_TV -> getString(R.string.fx_tv)
                    }
                    val hasLive = tabFragments.any { it is LiveListFragment }
                    // FX TV always exists, so it is applied at once; a Webinar request without its
                    // page stays pending until ensureLiveTab adds the page.
                    if (it.newsTab == ContentType.FX_TV || hasLive) {
                        jumpToPendingTab()
                    }
                    // Closed only inside the News branch, so events for other home tabs leave the
                    // flow open.
                    FlowCache.instance.closeFlow(EventWrapper::class)
                }
            }
    }

    //根据 title 滑到对应 tab
    private fun scrollToTab(title: String) {
        // Posted so the title lookup and page switch run after work already queued on the view,
        // such as a just-added page; the switch has no animation.
        binding.mTabLayout.post {
            val index = tabTitles.indexOf(title)
            if (index != -1) {
                binding.mViewPager2.setCurrentItem(index, false)
            }
        }
    }

    private fun showDisclaimerDialog() {
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.old_disclaimer))
            .setContent6(getString(R.string.no_representation_is_warranty_timeliness_because_we_with_particular_circumstances))
            .create()
            .showDialog()
    }

    //设置disclaimer文字
    private fun setupDisclaimerText() {
        val part1 = getString(R.string.third_party_content_reference_only)
        val part2 = getString(R.string.old_disclaimer)

        val fullText = "$part1 $part2"
        // Offset of part2, e.g. part1 of 10 chars and part2 of 10 give a 21-char text and a span
        // over 11 to 21, so only the disclaimer word is tappable.
        val start = fullText.length - part2.length

        val spannable = SpannableString(fullText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showDisclaimerDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeColors3.instance.contentPrimaryColor()
                // Link is drawn in the theme color without the default underline.
                ds.isUnderlineText = false
            }
        }, start, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvDisclaimer.text = spannable
        // A ClickableSpan gets taps only with this movement method; the transparent highlight
        // hides the press tint.
        binding.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDisclaimer.highlightColor = Color.TRANSPARENT
    }

    /**
     * Retry from the empty view: show the skeleton, hide the disclaimer until a WebTV retry
     * restores it, refetch the video count, then reload every child page.
     */
    private fun refreshChildren() {
        binding.mSkeletonView.showSkeleton()
        binding.llDisclaimer.visibility = View.GONE
        vm.selectVideoCountApi()
        tabFragments.filterIsInstance<WebTVFragment>().forEach {
            it.reloadIfAttached()
        }
        tabFragments.filterIsInstance<LiveListFragment>().forEach {
            it.refreshIfVisible()
        }
    }

    /**
     * When the Webinar page already exists, only the count is reported. Otherwise it is added in a
     * post, and the check is repeated there because two true values can both queue a post before
     * either one runs.
     */
    private fun ensureLiveTab() {
        if (tabFragments.any { it is LiveListFragment }) {
            vm.trackNewsTabNum(tabFragments.size)
            return
        } else {
            /**
             * 添加Webinar子页面，在post中执行。
             */
            binding.mViewPager2.post {
                if (tabFragments.any { it is LiveListFragment }) {
                    return@post
                }

                val fragment = LiveListFragment()
                val title = getString(R.string.webinar)
                tabFragments.add(fragment)
                tabTitles.add(title)
                // The lists append while the pager inserts at 1, and these line up because FX TV
                // is the only earlier page; a waiting Webinar request is applied right after.
                binding.mViewPager2.addPage(fragment, title, 1)
                vm.trackNewsTabNum(tabFragments.size)
                if (pendingTab == title) {
                    jumpToPendingTab()
                }
            }
        }
    }

}
