/*
 * Shows a header with message and help buttons above a tab bar of Earn and/or Card pages, chosen
 * from a stored tab type and rebuilt when a TabConfigChangedEvent arrives. updateTabsByType fills
 * currentTitles, pairs of a stable key ("Earn"/"Card") and a localized title, and then builds the
 * pager from it. The page factory, the page callback, tab jumps and click tracking all read that
 * list, so it must be filled before the adapter is set up. The tab the user selects is saved
 * through SpManager and selected again on the next rebuild. Event-bus messages toggle the red dot
 * and switch tabs.
 */
package com.quavalor.vau.home.ui.finance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.wallet.databinding.FragmentFinanceTabBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.ClearedEvent
import unnamed.RedDotHiddenEvent
import unnamed.RedDotShownEvent
import unnamed.SwitchToCardEvent
import unnamed.SwitchToEarnEvent
import unnamed.TabConfigChangedEvent
import unnamed.TabStyle
import unnamed.UserInfoHolder
import unnamed.bindViewPager2
import unnamed.clickNoRepeat
import unnamed.initFragmentAdapter
import unnamed.observe

@StabilityInferred(parameters = 0)
class FinanceTabFragment : BaseMvvmFragment<FragmentFinanceTabBinding, FinanceTabFragmentViewModel>() {

    /**
     * Lazy, so the resource lookup waits until the first tab rebuild reads it, when the fragment
     * already has a context.
     */
    private val earnString: String by lazy {
        getString(R.string.earn)
    }
    private val cardString: String by lazy {
        getString(R.string.card)
    }

    /** 当前已添加的 tab 列表缓存，变化时刷新 */
    private val currentTitles: MutableList<Pair<String, String>> = mutableListOf()

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        updateBinding(FragmentFinanceTabBinding.inflate(inflater, container, false))
        return mBinding.root
    }


    companion object {
        fun newInstance() = FinanceTabFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Each TabConfigChangedEvent reruns updateTabsByType with the new type, which skips the
     * rebuild when the visible tabs are unchanged.
     */
    override fun createObserver() {
        lifecycleScope.launch {
            AppEventBus.flowOf(TabConfigChangedEvent::class)
                .collect { evt ->
                    updateTabsByType(evt.tabType, "event")
                }
        }

        observeAppEvent()
    }

    /**
     * 监听事件通达
     */
    private fun observeAppEvent() {
        // The red dot starts from the stored flag in initView, and these two events change it
        // afterwards.
        AppEventBus.flowOf(RedDotShownEvent::class).observe(this, Lifecycle.State.CREATED, null) {
            mBinding.ivRedDot.visibility = View.VISIBLE
        }

        AppEventBus.flowOf(RedDotHiddenEvent::class).observe(this, Lifecycle.State.CREATED, null) {
            mBinding.ivRedDot.visibility = View.GONE
        }

        // Sticky, so a switch request posted before this observer starts is still delivered;
        // consume runs after the jump so the request is handled once, even when jumpTargetTab
        // finds no Card tab.
        AppEventBus.stickyFlowOf(SwitchToCardEvent::class).observe(this, Lifecycle.State.CREATED, null) {
            jumpTargetTab("Card")
            AppEventBus.consume(SwitchToCardEvent::class)
            AppEventBus.post(ClearedEvent)
        }

        AppEventBus.stickyFlowOf(SwitchToEarnEvent::class).observe(this, Lifecycle.State.CREATED, null) {
            jumpTargetTab("Earn")
            AppEventBus.consume(SwitchToEarnEvent::class)
        }
    }

    /**
     * 根据配置重建 Tab（仅当可见 Tabs 集合变化时刷新）
     */
    private fun updateTabsByType(tabType: Int, from: String) {
        // 根据类型计算当前应展示的 tabs
        val newTitles: List<Pair<String, String>> = when (tabType) {
            // Order matters: for EARN_AND_CARD, Earn is index 0 and Card is index 1, which
            // tabClickResult relies on.
            MainNavbarOtherTabType.ONLY_EARN.value -> listOf("Earn" to earnString)
            MainNavbarOtherTabType.ONLY_CARD.value -> listOf("Card" to cardString)
            MainNavbarOtherTabType.EARN_AND_CARD.value -> listOf("Earn" to earnString, "Card" to cardString)
            else -> {
                // 隐藏 tab
                mBinding.mTabLayout.removeAllViews()
                // Returns before currentTitles or the adapter change, so the list keeps its
                // previous tabs.
                return
            }
        }

        // Pairs are compared in order. The null-adapter check forces a rebuild on a recreated
        // view, because onDestroyView clears the adapter while currentTitles survives.
        if (newTitles == currentTitles && mBinding.mViewPager2.adapter != null) {
            return
        }

        // The list is filled before initFragmentAdapter so that tabFragment can index it by
        // position.
        currentTitles.clear()
        currentTitles.addAll(newTitles)

        // 重置 UI（防止残留）
        mBinding.mTabLayout.removeAllViews()

        // 重新构建适配器：确保 itemId 改变以触发刷新
        val titles = currentTitles.map { it.second }
        // Keys use the localized title plus the time of this rebuild, so every rebuild gives new
        // keys even for the same tabs.
        val tabsKey = currentTitles.map { "${it.second}${System.currentTimeMillis()}" }
        // Only ONLY_CARD reports "Card"; ONLY_EARN and EARN_AND_CARD both report "Finance".
        val tabName = if (tabType == MainNavbarOtherTabType.ONLY_CARD.value) "Card" else "Finance"
        //上报埋点
        Analytics.track(
            "App_TabPage_View",
            JSONObject().apply {
                put("tab_name_sa", tabName)
            }
        )

        mBinding.mViewPager2.initFragmentAdapter(
            currentTitles.size,
            ::tabFragment,
            tabsKey,
            childFragmentManager,
            this@FinanceTabFragment
        )

        // 绑定 TabLayout 与 ViewPager2
        //选中上次退出选中的tab
        val sp = SpManager.getFinanceSelectedTab("Earn")
        // Maps the saved key to an index: a saved "Card" with tabs [Earn, Card] gives 1, and a
        // saved "Card" under ONLY_EARN is not found (-1), so it falls back to 0.
        val defaultTabShowSelected = currentTitles.indexOfFirst { it.first == sp }.takeIf { it != -1 } ?: 0
        mBinding.mTabLayout.bindViewPager2(
            mBinding.mViewPager2,
            titles,
            TabStyle.PRIMARY,
            defaultTabShowSelected
        )
        // 强制定位到预选中的tabIndex，保证显示
        mBinding.mViewPager2.post {
            // Posting runs this after the adapter and tab binding above have been applied.
            val targetPos = defaultTabShowSelected.coerceIn(0, (currentTitles.size - 1).coerceAtLeast(0))
            mBinding.mViewPager2.setCurrentItem(targetPos, false)
            mBinding.mTabLayout.setCurrentItem(targetPos)
            // 避免重复注册：先移除再添加
            mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
            mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
        }
        //tab点击
        mBinding.mTabLayout.configTabLayoutConfig {
            // This listener is set only when tabs are built, so tabClickResult never sees a tab
            // type outside the three listed.
            onTabSelected { view, cur, isUser, isRepeat ->
                tabClickResult(tabType, view, cur, isUser, isRepeat)
            }
        }
    }

    /**
     * Tracks only selections the user makes and always returns false. The button name comes from
     * the tab type and, for two tabs, from the index.
     */
    private fun tabClickResult(
        tabType: Int,
        view: View,
        cur: Int,
        isUser: Boolean,
        isRepeat: Boolean
    ): Boolean {
        if (isUser) {
            var buttonNameSa = ""
            when (tabType) {
                MainNavbarOtherTabType.ONLY_EARN.value -> {
                    buttonNameSa = "Earn"
                }

                MainNavbarOtherTabType.ONLY_CARD.value -> {
                    buttonNameSa = "Card"
                }

                MainNavbarOtherTabType.EARN_AND_CARD.value -> {
                    // Index 0 is Earn because of the order built in updateTabsByType.
                    if (cur == 0) {
                        buttonNameSa = "Earn"
                    } else {
                        buttonNameSa = "Card"
                    }
                }
            }
            //上报埋点
            Analytics.track(
                "FinancePage_ClickTopButton",
                JSONObject().apply {
                    put("button_name", buttonNameSa)
                }
            )
        }
        return false
    }

    /**
     * ViewPager2 回调：在选中回调中记录上次选中的tab
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Saves the stable key, not the title, so the restored tab still matches after a
                // language change.
                if (position in 0..currentTitles.lastIndex) {
                    //sp记录选中的tab
                    SpManager.saveFinanceSelectedTab(currentTitles[position].first)
                }
            }
        }

    /**
     * The adapter calls this through ::tabFragment. An unknown key falls back to the Earn page.
     */
    private fun tabFragment(position: Int): Fragment {
        return when (currentTitles[position].first) {
            "Earn" -> FinanceEarnFragment.newInstance()
            "Card" -> FinanceCardFragment.newInstance()
            else -> FinanceEarnFragment.newInstance()
        }
    }

    /**
     * Does nothing when the target tab is not shown, for example "Card" under ONLY_EARN.
     */
    private fun jumpTargetTab(targetTag: String?) {
        val index = currentTitles.indexOfFirst { it.first == targetTag }
        if (index != -1) {
            mBinding.mViewPager2.setCurrentItem(index, false)
            mBinding.mTabLayout.setCurrentItem(index)
        }
    }

    override fun initView() {
        Insetter.builder()
            .setOnApplyInsetsListener { _, insets, _ ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Applies only the top and bottom system-bar insets; side padding stays zero.
                mBinding.root.setPadding(0, bars.top, 0, bars.bottom)
            }
            .applyToView(mBinding.root)

        // Users who are not logged in go to password login instead of notices.
        mBinding.ivMessage.clickNoRepeat {
            if (!UserInfoHolder.isLogin()) {
                AppRouter.navigate("/account/loginPwd")
            } else
                AppRouter.navigate("/home/notice")
        }
        mBinding.ivService.clickNoRepeat {
            AppRouter.navigate("/account/helpCenter")
        }
        mBinding.ivRedDot.visibility = if (SpManager.isNoticeRedDotShow(false)) View.VISIBLE else View.GONE

        initTabLayout()
    }

    /**
     * 初始化 Tab
     */
    private fun initTabLayout() {
        // The stored type is used at startup, and later changes arrive as TabConfigChangedEvent.
        updateTabsByType(SpManager.getFinanceTabType(), "init")
    }

    override fun onDestroyView() {
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        // A null adapter also makes the next updateTabsByType on a recreated view rebuild the
        // tabs, through the adapter check.
        mBinding.mViewPager2.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
