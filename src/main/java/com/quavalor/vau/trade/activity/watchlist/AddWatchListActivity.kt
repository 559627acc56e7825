/*
 * Shows a paged list of products to add to the watchlist, with a CFD page and, when the perpetual
 * feature flag is on, a perpetual page under a tab bar. launch passes the tab type and the
 * requested product tab as extras, which initParam reads back; the pages built in initView use
 * that tab type, so initParam has to run first. The search mask opens product search only for a
 * logged-in user and otherwise routes to login. Closing the screen goes through finish, which
 * hides the keyboard first.
 */
package com.quavalor.vau.trade.activity.watchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeActivityAddWatchListBinding
import com.quavalor.vau.trade.fragment.watchlist.AddWatchListCfdFragment
import com.quavalor.vau.trade.fragment.watchlist.AddWatchListPerpFragment
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.watchlist.AddWatchListViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.FeatureFlags2
import unnamed.MarketsAnalytics
import unnamed.PagerTabBinder
import unnamed.RouterLauncher
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.UserSession

class AddWatchListActivity : BaseMvvmActivity<TradeActivityAddWatchListBinding, AddWatchListViewModel>() {

    companion object {
        /**
         * The extra keys must match the ones initParam reads; productTypeTab defaults to the first
         * page.
         */
        fun launch(context: Context, tabType: String, productTypeTab: Int = 0) {
            val intent = Intent(context, AddWatchListActivity::class.java)
            intent.putExtra("tabType", tabType)
            intent.putExtra("productTypeTab", productTypeTab)
            context.startActivity(intent)
        }

        // Page 1 is the perpetual page when it is shown; every other page lists CFDs.
        private fun createPageFragment(showPerp: Boolean, activity: AddWatchListActivity, index: Int): Fragment {
            return when {
                showPerp && index == 1 -> AddWatchListPerpFragment.newInstance()
                else -> AddWatchListCfdFragment.newInstance(activity.tabType)
            }
        }

        private fun onBackClicked(activity: AddWatchListActivity, view: View) {
            activity.finish()
        }

        /**
         * The click is reported to Sensors auto-tracking after search or login has been opened.
         */
        private fun onSearchClicked(activity: AddWatchListActivity, view: View) {
            activity.openSearchProduct()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private val mMarketsViewModel: MarketsDataInfosViewModel by viewModels()
    /**
     * Stays empty until initParam runs; each CFD page receives it when it is created.
     */
    private var tabType: String = ""
    private var productTypeTabIndex: Int = 0

    /**
     * The header back button also calls finish, so every close from this screen hides the keyboard
     * first.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
    }

    /**
     * Out-of-range indexes are ignored: with only the CFD page the count is 1, so index 1 returns
     * unchanged, and with no adapter the count is 0, so nothing is selected. The pager jumps
     * without animation, and the tab moves without firing its listener.
     */
    fun selectProductTab(index: Int) {
        val count = mBinding.mProductViewPager.adapter?.itemCount ?: 0
        if (index !in 0 until count) return
        mBinding.mProductViewPager.setCurrentItem(index, false)
        mBinding.mProductTypeTabLayout.setCurrentItem(index, triggerListener = false)
    }

    fun bindClickListeners() {
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked(this, it) }
        mBinding.vSearchClickMask.setOnClickListener { onSearchClicked(this, it) }
    }

    override fun initListener() {
        bindClickListeners()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing tabType becomes an empty string, and a missing productTypeTab becomes 0.
        tabType = intent.getStringExtra("tabType").orEmpty()
        productTypeTabIndex = intent.getIntExtra("productTypeTab", 0)
        // Tells the shared markets view model that its requests come from the add-watchlist
        // screen.
        getMarketsViewModel().setSource(MarketsDataInfosViewModel.Source.ADD_WATCHLIST)
    }

    override fun initView() {
        setupProductPages()
    }

    fun getMarketsViewModel(): MarketsDataInfosViewModel = mMarketsViewModel

    /**
     * peekDecorView returns null before the window's decor exists, and then there is nothing to
     * hide.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        window.peekDecorView()?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun openSearchProduct() {
        // A logged-out user is sent to login instead, and no search analytics are recorded.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        RouterLauncher.postOpenWithParam("/trade/searchProduct", "current_page_name", "Markets")
        MarketsAnalytics.trackSearchButtonClick("AddWatchlist")
    }

    private fun setupProductPages() {
        // The title order is the page order, so CFDs is index 0 and Perpetual, when shown, is
        // index 1.
        val showPerp = FeatureFlags2.isPerpetualEnabled()
        val pageItems = buildList {
            add(getString(R.string.cfds))
            if (showPerp) add(getString(R.string.perpetual))
        }
        val selectedIndex = FeatureFlags2.resolveTabIndex(productTypeTabIndex, showPerp)
        PagerTabBinder.bindPager(
            viewPager = mBinding.mProductViewPager,
            pageCount = pageItems.size,
            fragmentProvider = { index -> createPageFragment(showPerp, this@AddWatchListActivity, index) },
            titleProvider = pageItems.toMutableList(),
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this
        )
        // The limit equals the page count (1 or 2), so every page stays alive offscreen.
        mBinding.mProductViewPager.offscreenPageLimit = pageItems.size
        // With a single page, swiping is turned off.
        mBinding.mProductViewPager.isUserInputEnabled = showPerp

        // Without the perpetual page the tab layout is not made visible here and loses its top
        // margin, so the computed selectedIndex goes unused.
        if (!showPerp) {
            mBinding.mProductTypeTabLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
            return
        }

        setupTabLayout(pageItems, selectedIndex)
    }

    private fun setupTabLayout(tabTitles: List<String>, selectedIndex: Int) {
        val tabLayout = mBinding.mProductTypeTabLayout
        tabLayout.isVisible = true
        // Indicator animation is off while the tabs are bound, so the initial selection does not
        // animate, and it is turned back on afterwards.
        tabLayout.tabIndicator.setIsSendIndicatorAnimationRequired(false)
        TabLayoutHelper.bindTabsAndScroll(
            tabLayout = tabLayout,
            viewPager = mBinding.mProductViewPager,
            tabTitles = tabTitles,
            style = TabStyle.SECONDARY,
            selectedIndex = selectedIndex
        )
        tabLayout.tabIndicator.setIsSendIndicatorAnimationRequired(true)
        // Pager and tab are aligned again once binding is done.
        selectProductTab(selectedIndex)
    }
}
