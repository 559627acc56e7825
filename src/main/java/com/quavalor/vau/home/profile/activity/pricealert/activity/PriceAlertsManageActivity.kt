/*
 * Runs the price-alert management screen, with CFD and perpetual alert tabs in a ViewPager2 and a
 * header button that toggles edit mode. initView shows a skeleton, then in a coroutine works out
 * whether the user holds a trading account, asks the ViewModel which host tabs to show, and builds
 * them in setupTabs. Observers set up in createObserver keep tab titles, button text and button
 * visibility in step with the ViewModel's counts and edit state. Page selection is sent back
 * through updateTabIndex, and the adapter's stable ids let the activity look up each live page
 * fragment by tag.
 */
package com.quavalor.vau.home.profile.activity.pricealert.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityPriceAlertsManageBinding
import com.quavalor.vau.home.profile.activity.pricealert.fragment.CfdPriceAlertsManageFragment
import com.quavalor.vau.home.profile.activity.pricealert.fragment.PerpPriceAlertsManageFragment
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PriceAlertsManageViewModel
import com.quavalor.vau.language.R.string
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AccountLoginCallback
import unnamed.AvailabilityCheck
import unnamed.HostTab
import unnamed.PerpNavigator
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.booleanOrDefault
import unnamed.stringOrDefault

class PriceAlertsManageActivity : BaseMvvmActivity<ActivityPriceAlertsManageBinding, PriceAlertsManageViewModel>() {

    /** 启动入口，[productType] 取值 CFDS / PERP。 */
    companion object {
        fun startActivity(context: Context?, productType: String = "CFDS") {
            val intent = Intent(context, PriceAlertsManageActivity::class.java)
            // The extra key must match the one read in initParam, or the default tab falls back to
            // CFDS.
            intent.putExtra("param_product_type", productType)
            context?.startActivity(intent)
        }
    }

    /** Header trailing「管理 / 完成」文本控件缓存 */
    private var manageTextView: AppCompatTextView? = null

    /** Tab 标题列表（与 ViewPager2 子项一一对应），由 [setupTabs] 初始化, 由 [onCfdCountChanged] / [onPerpCountChanged] 动态更新 */
    private var tabTitles: MutableList<String> = ArrayList()

    /** 由 Intent 传入的默认产品态，CFDS（默认）或 PERP，用于决定 ViewPager 默认聚焦的 Tab */
    private var productType: String = "CFDS"

    /** ViewPager2 页面切换回调，页面选中时同步 TabIndex 到 ViewModel */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Keeps the ViewModel's host tab index equal to the visible page, which toggleEditMode
            // later reads.
            mViewModel.updateTabIndex(position)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.isEditLiveData.observe(this) { onEditStateChanged(it) }
        mViewModel.perpCount.observe(this) { onPerpCountChanged(it) }
        mViewModel.cfdCount.observe(this) { onCfdCountChanged(it) }
        lifecycleScope.launch {
            // first suspends until a true value is emitted, so the check below passes whenever it
            // is reached; the skeleton stays visible until then.
            val loaded = mViewModel.priceAlertTabsInitialLoadDone.first { it }
            if (loaded) {
                mBinding.skeletonView.hideSkeleton()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked(it) }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra resolves to "CFDS", so only an explicit "PERP" moves the initial page.
        productType = intent.getStringExtra("param_product_type").stringOrDefault("CFDS")
    }

    /**
     * 显示骨架屏、注入管理按钮并上报 PriceAlertPage_View 埋点；
     * 随后异步判定是否持有交易账户，据此解析 Host Tab 并由 [setupTabs] 构建页面。
     */
    override fun initView() {
        mBinding.skeletonView.showSkeleton()
        addManageButton()
        SensorsTracker.trackDefault("PriceAlertPage_View")
        lifecycleScope.launch {
            // The account lookup runs only when a PerpNavigator is registered and its repository
            // reports enabled; otherwise tabs are resolved as if the user had no account.
            val hasAccount = if (ServiceLocator.registry.get(PerpNavigator::class.java)?.getRepository()?.isEnabled() == true) {
                hasAccount()
            } else {
                false
            }
            // 根据是否持有账户解析需要展示的 Host Tab
            val hostTabs = mViewModel.resolveHostTabs(hasAccount)
            setupTabs(hostTabs)
        }
    }

    /**
     * Header trailing「管理 / 完成」按钮点击处理。
     *
     * 仅当当前 Tab 对应的子 Fragment 处于可用态（AvailabilityCheck.isAvailable）时才应用切换：
     *  - 进入编辑态 → 触发 PriceAlertPage_ManageBtn_Click 埋点（方向：未编辑 → 编辑）；
     *  - 退出编辑态 → 不上报，仅切换 [PriceAlertsManageViewModel.isEditLiveData]。
     */
    private fun toggleEditMode() {
        // A null index reads as the first tab.
        val currentIndex = mViewModel.priceAlertsHostTabIndex.value ?: 0
        val isTabAvailable = (mBinding.viewPager.adapter as? TabPagerAdapter)
            ?.findPriceAlertsPage(currentIndex)
            ?.isAvailable() == true
        // Taps are ignored while the current page fragment is not yet added, is detached, or
        // reports itself unavailable.
        if (!isTabAvailable) return
        // isEntering holds the current edit state, so false here means this tap enters edit mode,
        // which is the only direction that is tracked.
        val isEntering = (mViewModel.isEditLiveData.value).booleanOrDefault(false)
        if (!isEntering) {
            SensorsTracker.trackDefault("PriceAlertPage_ManageBtn_Click")
        }
        mViewModel.updateEdit(!isEntering)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while the binding is still usable.
        mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * 判定当前用户是否已持有交易账户。
     *
     *  - [UserSession] 两项检查均通过 → 直接返回 true；
     *  - 否则通过 [AccountLoginCallback.fetchAccountStatus] 查询，收到 HaveAccount 视为持有账户；
     *  - 取不到 [AccountLoginCallback] 时返回 false。
     */
    private suspend fun hasAccount(): Boolean = suspendCancellableCoroutine { cont ->
        if (UserSession.isLoggedIn() && UserSession.hasAccountInfo()) {
            // A logged-in session with account info answers at once, with no network callback.
            cont.resume(true)
            return@suspendCancellableCoroutine
        }
        // Without a registered AccountLoginCallback the coroutine resumes with false, so tab
        // resolution never hangs.
        val callback = ServiceLocator.registry.get(AccountLoginCallback::class.java) ?: run {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }
        // The continuation resumes later from HaveAccountCallback, which skips resuming if the
        // coroutine was already completed or cancelled.
        callback.fetchAccountStatus(
            activity = this,
            forceRegister = false,
            showLoading = false,
            callback = HaveAccountCallback(cont)
        )
    }

    /**
     * 在 Header trailing 容器中注入「管理 / 完成」按钮。
     *
     * 创建或复用按钮控件，初始设置为 [View.INVISIBLE]，由 [updateManageVisibility] 判定显隐；
     * 点击触发 [toggleEditMode]。文本由 [updateManageButtonText] 维护（管理 ↔ 完成）。
     */
    private fun addManageButton() {
        // With no trailing container no button is created; manageTextView stays null and every
        // later update through it does nothing.
        val trailingContainer = mBinding.mHeaderBar.trailingContainer ?: return

        // 优先复用容器中已存在的 TextView，未找到则程序化创建
        val existingManageText = trailingContainer.findViewById<AppCompatTextView>(R.id.tv_header_trailing_manage)
        if (existingManageText != null) {
            manageTextView = existingManageText
            ViewUtils.setDebouncedClickListener(existingManageText) {
                onExistingManageClicked(it)
            }
            // Starts hidden like a new button, so visibility is decided only by
            // updateManageVisibility.
            existingManageText.visibility = View.INVISIBLE
            updateManageButtonText()
            return
        }

        val manageText = AppCompatTextView(this).apply {
            id = R.id.tv_header_trailing_manage
            TextViewCompat.setTextAppearance(this, R.style.PriceAlertsManageHeaderTrailingText)
            gravity = Gravity.CENTER_VERTICAL
            text = getString(string.manage)
            setPadding(0, 0, 0, 0)
        }
        manageTextView = manageText
        ViewUtils.setDebouncedClickListener(manageText) {
            onNewManageClicked(it)
        }
        // 默认隐藏，等待 cfdCount / perpCount 加载完后才由 updateManageVisibility 统一判定
        manageText.visibility = View.INVISIBLE
        // Full parent height, so CENTER_VERTICAL centres the text within the header row.
        trailingContainer.addView(
            manageText,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        updateManageButtonText()
    }

    /**
     * 按 Host Tab 构建标题、ViewPager 适配器与 TabLayout，并按 [productType] 选中默认页。
     */
    private fun setupTabs(hostTabs : List<HostTab>) {
        // Titles start at a count of 0 and are rewritten by updateTabTitle once the count LiveData
        // emits.
        tabTitles = hostTabs.map { hostTab ->
            when(hostTab){
                HostTab.CFD -> "${getString(string.cfds)} (0)"
                HostTab.PERP -> "${getString(string.perpetual)} (0)"
            }
        }.toMutableList()
        mBinding.viewPager.apply {
            // Pages are not restored from saved view state; they always come from the adapter
            // built below.
            isSaveEnabled = false // 禁用状态保存
            // Keeps every tab's fragment created, so both pages load their data and
            // findPriceAlertsPage can find whichever page is current.
            offscreenPageLimit = hostTabs.size
            adapter = TabPagerAdapter(this@PriceAlertsManageActivity, hostTabs)
        }
        TabLayoutHelper.bindTabLayout(
            tabLayout = mBinding.mTabLayout,
            viewPager = mBinding.viewPager,
            titles = tabTitles,
            tabStyle = TabStyle.SECONDARY
        )
        // Intent 中传入 PERP 且存在第二个 Tab 时默认聚焦第二页
        if (productType == "PERP" && tabTitles.size > 1) {
            // With host tabs [CFD, PERP] and productType "PERP", page 1 is selected; with a single
            // tab the first page stays selected.
            mBinding.viewPager.setCurrentItem(1)
        }
        // 注册 ViewPager 选中监听，初始页面也通过 updateTabIndex 触发一次
        mBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The callback is registered after setCurrentItem, so the starting page is reported here
        // explicitly.
        mViewModel.updateTabIndex(mBinding.viewPager.currentItem)
    }

    private fun updateManageButtonText() {
        val isEditing = mViewModel.isEditLiveData.value ?: false
        // Shows the done label while editing and the manage label otherwise; a null edit state
        // counts as not editing.
        manageTextView?.text = getString(if (isEditing) string.old_done else string.manage)
    }

    private fun updateManageVisibility() {
        val cfdCount = mViewModel.cfdCount.value ?: 0
        val perpCount = mViewModel.perpCount.value ?: 0
        // The button shows if either list has alerts; for example cfdCount 0 and perpCount 3 make
        // it visible.
        val shouldShowManage = cfdCount > 0 || perpCount > 0
        manageTextView?.visibility = if (shouldShowManage) View.VISIBLE else View.INVISIBLE
        // When both counts drop to zero during editing, edit mode is turned off so the page does
        // not stay in an edit state with nothing to edit.
        if (!shouldShowManage && (mViewModel.isEditLiveData.value ?: false)) {
            mViewModel.updateEdit(false)
        }
    }

    private fun updateTabTitle(index: Int, newCount: String) {
        // Counts can arrive before setupTabs fills tabTitles, and out-of-range indexes are
        // dropped.
        if (index < 0 || index >= tabTitles.size) return

        // The index is resolved through the ViewModel's hostTabs, which is expected to match the
        // order of tabTitles built in setupTabs.
        val baseTitle = when(mViewModel.hostTabs.getOrNull(index)) {
            HostTab.CFD -> "${getString(string.old_cfds)} ($newCount)"
            HostTab.PERP -> "${getString(string.perpetual)} ($newCount)"
            null -> return
        }

        // The TabLayout is touched only when the text actually changes; for a PERP count of 2 the
        // title becomes the perpetual label followed by " (2)".
        if (tabTitles[index] != baseTitle) {
            tabTitles[index] = baseTitle
            // Posted so the update runs after the TabLayout has processed pending work such as the
            // initial tab binding.
            mBinding.mTabLayout.post {
                applyTabTitle(index, baseTitle)
            }
        }
    }

    private fun applyTabTitle(index: Int, title: String) {
        TabLayoutHelper.setTabTitle(mBinding.mTabLayout, index, title)
    }

    private fun onEditStateChanged(isEdit: Boolean) {
        updateManageButtonText()
    }

    private fun onPerpCountChanged(count: Int?) {
        // The count is applied only if PERP is among the host tabs, but the visibility check runs
        // regardless.
        val perpIndex = mViewModel.hostTabs.indexOf(HostTab.PERP)
        if (perpIndex != -1) {
            updateTabTitle(perpIndex, count.toString())
        }
        updateManageVisibility()
    }

    private fun onCfdCountChanged(count: Int?) {
        val cfdIndex = mViewModel.hostTabs.indexOf(HostTab.CFD)
        if (cfdIndex != -1) {
            updateTabTitle(cfdIndex, count.toString())
        }
        updateManageVisibility()
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onExistingManageClicked(v: View) {
        toggleEditMode()
    }

    private fun onNewManageClicked(v: View) {
        toggleEditMode()
    }

    /**
     * Item ids are the HostTab ordinals rather than positions, so a page keeps the same id and
     * fragment tag whatever its position.
     */
    inner class TabPagerAdapter(activity: FragmentActivity, val hostTabs : List<HostTab>) :
        FragmentStateAdapter(activity) {

        override fun containsItem(itemId: Long): Boolean {
            // An id counts as present only if it equals the ordinal of a listed tab, matching
            // getItemId.
            return if (hostTabs.isEmpty()) false else hostTabs.any {
                it.ordinal.toLong() == itemId
            }
        }

        override fun createFragment(position: Int): Fragment {
            // Each call creates a new fragment instance for the tab at that position.
            return when(hostTabs[position]){
                HostTab.CFD -> CfdPriceAlertsManageFragment.newInstance()
                HostTab.PERP -> PerpPriceAlertsManageFragment.newInstance()
            }
        }

        override fun getItemCount(): Int = hostTabs.size

        override fun getItemId(position: Int) = hostTabs[position].ordinal.toLong()

        /**
         * 根据 position 查找已添加的对应页面，页面未添加、已分离或不可用时返回 null。
         * 用于 toggleEditMode 时确定当前 Tab 的可用性。
         */
        fun findPriceAlertsPage(position: Int): AvailabilityCheck? {
            return findFragmentAt(position) as? AvailabilityCheck
        }

        private fun findFragmentAt(position: Int): Fragment? {
            // Rejects negative and too-large positions before getItemId would index into hostTabs.
            if (position == -1 || position < 0 || position >= hostTabs.size) {
                return null
            }
            // FragmentStateAdapter tags its fragments "f" plus the item id, so a CFD page is found
            // under "f" followed by the CFD ordinal.
            return supportFragmentManager.findFragmentByTag("f${getItemId(position)}")
                ?.takeIf { !it.isDetached && it.isAdded }
        }
    }
}
