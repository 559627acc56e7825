/*
 * Shows the authentication center as a tab pager that starts with only the Standard tab and adds
 * Plus and EDD tabs once the view model's tab config allows them. Each onResume and each
 * KycLevelChanged event calls refreshData, and the observed tabConfig then drives addTabs. The
 * plusTabAdded and eddTabAdded flags keep repeated configs from adding a tab twice, and they feed
 * both the tab-name tracking and the default-tab index. Callers open the screen through start,
 * whose extras pick the tab to select and the sub tab for the EDD fragment.
 */
package com.quavalor.vau.user.kycAuth

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.AccountActivityKycAuthCenterBinding
import com.quavalor.vau.user.src.edd.resolution.EddResolutionCenterFragment
import org.json.JSONObject
import unnamed.AppEventBus
import unnamed.KycLevelChanged
import unnamed.SensorsTracker
import unnamed.TabStyle
import unnamed.addFragment
import unnamed.bind
import unnamed.bindLifecycle
import unnamed.logDebug
import unnamed.setupPager

/*
Authentication Center
 */
class KycAuthCenterActivity :
    BaseMvvmActivity<AccountActivityKycAuthCenterBinding, KycAuthCenterViewModel>() {

    // 是否已添加Plus Tab
    private var plusTabAdded = false

    // 是否已添加EDD Tab
    private var eddTabAdded = false

    private val defaultSelectedTab: String? by lazy { intent.getStringExtra("defaultSelectedTab") }
    private val subTab: String? by lazy { intent.getStringExtra("sub_tab") }

    override fun initView() {
        // 先只加载默认的 Standard Tab，plus/edd 稍后按需添加
        val titles = listOf(
            getString(R.string.standard)
        )
        val fragments = listOf<Fragment>(
            KycAuthStandardFragment()
        )

        mBinding.apply {
            mViewPager.setupPager(
                fragments,
                titles,
                supportFragmentManager,
                this@KycAuthCenterActivity
            )
            // Each tab selection sends an "AuthenticationCenter_Tab_Click" event whose tab_name
            // comes from tabNameOf, so the name depends on which tabs have been added.
            mTabLayout.bind(mViewPager, titles, TabStyle.SECONDARY,
                onTabSelectedListener = { position ->
                    val props = JSONObject()
                    props.put("tab_name", tabNameOf(position))
                    SensorsTracker.track("AuthenticationCenter_Tab_Click", props)
                }
            )

            // There are at most three tabs, so a limit of 3 keeps every added page alive when
            // switching.
            mViewPager.offscreenPageLimit = 3
            mViewPager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.tabConfig.observe(this) { config ->
            config.addTabs()
        }
        // 收到 KycLevelChanged 事件后刷新 level 和 tab 配置
        AppEventBus.eventFlow(KycLevelChanged::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                logDebug("dev", "${javaClass.simpleName} AppEventBus: 接收到 KycLevelChanged")
                refreshData()
            }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * 向 ViewPager 中条件性地添加 Plus 和 EDD Tab，有新的 Tab 被添加时选择默认的Tab。
     */
    private fun KycAuthCenterViewModel.TabConfig.addTabs() {
        var shouldSelectDefaultTab = false
        // Plus is inserted at position 1, right after Standard; the flag makes a repeated config
        // with hasPlus true add it only once.
        if (hasPlus && !plusTabAdded) {
            plusTabAdded = true
            mBinding.mViewPager.addFragment(KycAuthPlusFragment(), getString(R.string.plus), 1)
            shouldSelectDefaultTab = true
        }
        if (hasEdd && !eddTabAdded) {
            eddTabAdded = true
            // No index is given here; computeDefaultTabIndex expects EDD after Plus, at 2 with
            // Plus or 1 without, and selection is left to selectDefaultTab.
            mBinding.mViewPager.addFragment(
                fragment = EddResolutionCenterFragment.newInstance(subTab),
                title = getString(R.string.resolution_center_2),
                selectNewTab = false
            )
            shouldSelectDefaultTab = true
        }
        // Runs only when this config added a tab, so later refreshes that add nothing do not move
        // the user off the current tab.
        if (shouldSelectDefaultTab) {
            selectDefaultTab()
        }
    }

    private fun refreshData() {
        mViewModel.requestUserLevel()
        mViewModel.refreshTabConfig()
    }

    /**
     * 根据index获取Tab的名称。
     * Standard：固定存在于viewPager[0]
     * index 1：已添加 Plus 时为 Plus，否则为 Resolution Center
     */
    private fun tabNameOf(index: Int): String {
        return when (index) {
            0 -> "Standard"
            // Index 1 is Plus only if Plus was added; otherwise the second tab can only be EDD.
            1 -> if (plusTabAdded) "Plus" else "Resolution Center"
            else -> "Resolution Center"
        }
    }

    /**
     * 选择默认的Tab。
     */
    private fun selectDefaultTab() {
        val index = computeDefaultTabIndex()
        if (index < 0) return
        // post 到 ViewPager 的消息队列后再选中
        mBinding.mViewPager.post {
            if (mBinding.mViewPager.currentItem != index) {
                mBinding.mViewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun computeDefaultTabIndex(): Int {
        // Case-insensitive match; for example, "EDD" with both tabs added gives 2, and with only
        // EDD gives 1. An unknown or null value, or a tab not yet added, gives -1, which means no
        // selection.
        val defaultTab = defaultSelectedTab?.lowercase()
        return when {
            defaultTab == "plus" -> if (plusTabAdded) 1 else -1

            // EDD Tab 位于 Plus Tab 之后
            defaultTab == "edd" -> if (!eddTabAdded) -1 else if (plusTabAdded) 2 else 1
            else -> -1
        }
    }

    companion object {
        /**
         * Starts the KycAuthCenterActivity with optional parameter for selecting a specific tab.
         * @param context The context to start the activity from.
         * @param defaultSelectedTab Optional parameter to specify which tab to open: "plus" or "edd".
         */
        fun start(
            context: Context,
            defaultSelectedTab: String? = null,
            subTab: String? = null
        ) {
            // Both extras are put even when null; the lazy properties then read null and no
            // default tab is chosen.
            val intent = Intent(context, KycAuthCenterActivity::class.java).apply {
                putExtra("defaultSelectedTab", defaultSelectedTab)
                putExtra("sub_tab", subTab)
            }
            context.startActivity(intent)
        }
    }
}
