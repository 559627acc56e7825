/*
 * Hosts two MarketMoversFragment pages, top risers and top fallers, in a ViewPager2 bound to a tab
 * layout, and both pages get the same group name from the intent. The tab layout's scroll animator
 * and the pager's scroll state are fed into MarketMoversViewModel through setTabLayoutScroll and
 * setParentViewPagerScroll. The activity is registered with EventBusHelper from onResume to
 * onPause. A goods-loaded event and onResume both show the no-quotes stub when MarketDataStore has
 * no goods. onCallback shows or hides a maintenance stub. Each stub is configured in its inflate
 * listener, and the maintenance view is kept so its message can change later.
 */
package com.quavalor.vau.trade.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.NoDataComponentView
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.databinding.TradeActivityMarketMoversBinding
import com.quavalor.vau.trade.dialog.SymbolListOptionsDialog
import com.quavalor.vau.trade.fragment.market.MarketMoversFragment
import com.quavalor.vau.trade.viewmodel.MarketMoversViewModel
import unnamed.ColorResUtils
import unnamed.EventBusHelper
import unnamed.LifecycleEventReceiver
import unnamed.LogUtils
import unnamed.MaintenanceManager
import unnamed.MarketDataStore
import unnamed.NetworkUtils
import unnamed.TabStyle
import unnamed.bindFragmentAdapter
import unnamed.bindViewPager2

/**
 * Top risers & Top fallers
 */
class MarketMoversActivity :
    BaseMvvmActivity<TradeActivityMarketMoversBinding, MarketMoversViewModel>(),
    LifecycleEventReceiver {

    /**
     * Filled once in setupTabs with index 0 for risers and 1 for fallers; its size is the page
     * count given to the adapter.
     */
    val tabTitles: MutableList<String> = ArrayList()
    private var firstIndex = 0      // used to determine which tab to display when the interface is initialized.
    var secondGroupName = ""        // group name passed to each page fragment.

    private var noDataView: NoDataComponentView? = null

    private fun showSymbolListOptions() {
        SymbolListOptionsDialog.Builder(this)
            .setType(SymbolListOptionsDialog.Type.MOVERS)
            .build()
            .showDialog()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, and a missing intent or extras also gives 0,
        // so the risers tab is the default.
        firstIndex = this.intent?.extras?.getInt("firstIndex") ?: 0
        secondGroupName = this.intent?.extras?.getString("secondGroupName", "") ?: ""
    }

    override fun initView() {
        setupTabs()
        // Registration runs on a later main-thread pass, after setupTabs has already bound the
        // adapter and the tab layout.
        mBinding.mViewPager2.post {
            registerPageCallback()
        }
        disableOverScroll()
    }

    override fun initListener() {
        // tabScrollListener is a property initialised at construction, so it exists by now; its
        // start, end and cancel callbacks feed setTabLayoutScroll.
        mBinding.mTabLayout._scrollAnimator.addListener(tabScrollListener)
        mBinding.headerBar.setEndIconVisible(true)
        mBinding.headerBar.setEndIconClickListener {
            showSymbolListOptions()
        }
        // Inflation happens the first time updateMaintenanceBanner makes the stub visible.
        mBinding.mViewStubMarketMaintenance.setOnInflateListener { stub, data ->
            bindMaintenanceView(stub, data)
        }
        mBinding.mVsNoDataScroll.setOnInflateListener { stub, data ->
            bindNoQuotesView(stub, data)
        }
    }

    private fun bindMaintenanceView(stub: ViewStub?, data: View?) {
        // Only a NoDataComponentView is configured; it is kept in noDataView so
        // updateMaintenanceBanner can rewrite its message later.
        if (data is NoDataComponentView) {
            noDataView = data
            data.setOnClickListener { v ->
                onMaintenanceClick(v)
            }
            noDataView?.setEmptyImg(
                ColorResUtils.getAttrDrawable(
                    this,
                    attr.bgServerMaintenance
                )
            )
            noDataView?.setTitleText(resources.getString(string.server_maintenance))
            noDataView?.setMessage(resources.getString(string.maintenance_dialog_content_1))
        }
    }

    private fun onMaintenanceClick(v: View?) {
    }

    private fun bindNoQuotesView(stub: ViewStub, data: View) {
        val noQuotesViewBinding = VsLayoutNoDataComponentBinding.bind(data)
        // "No quotes for this account"
        noQuotesViewBinding.mNoDataComponentView.setMessage(getString(string.no_quotes_for_this_account))

        noQuotesViewBinding.root.setOnClickListener {
            onNoQuotesClick(it)
        }
    }

    private fun onNoQuotesClick(v: View?) {

    }

    private fun setupTabs() {
        val goodsList = MarketDataStore.getGoodsList()

        // With no goods, nothing is bound and no tabs or pages exist. onResume and the goods event
        // then only toggle the no-quotes stub and do not call setupTabs again.
        if (goodsList.isEmpty()) return

        // The guard keeps the two titles from being appended a second time if setupTabs runs
        // again.
        if (tabTitles.isEmpty()) {
            tabTitles.apply {
                add(getString(string.top_risers)) // 0
                add(getString(string.top_fallers)) // 1
            }
        }

        // Page adapter + tab layout binding
        mBinding.mViewPager2.bindFragmentAdapter(
             tabTitles.size,
             { position ->
                 createPageFragment(position.toInt())
             },
             tabTitles,
             supportFragmentManager,
             this
        )

        // firstIndex chooses the tab shown first; for example, firstIndex 1 opens on top fallers.
        mBinding.mTabLayout.bindViewPager2(
            mBinding.mViewPager2,
            tabTitles,
            TabStyle.SECONDARY,
            firstIndex
        )
    }

    private fun createPageFragment(position: Int): Fragment {
        // Position 0 gives type 0 (risers), and every other position gives type 1, so any index
        // other than 0 yields a fallers page.
        return if (position == 0) {
            MarketMoversFragment.newInstance(0, secondGroupName)
        } else {
            MarketMoversFragment.newInstance(1, secondGroupName)
        }
    }

    private fun registerPageCallback() {
        mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Records whether the tab layout is currently animating.
     */
    private inner class TabScrollAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            mViewModel.setTabLayoutScroll(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            mViewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            mViewModel.setTabLayoutScroll(false)  // 动画被取消时也重置状态
        }

        override fun onAnimationRepeat(animation: Animator) {
            // 动画重复时无需处理
        }
    }

    /**
     * Used for label scroll animation class.
     */
    private val tabScrollListener = TabScrollAnimatorListener()


    private inner class PageChangeCallbackImpl : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
        }

        // Dragging and settling both count as scrolling, and only idle clears the flag, so the
        // view model sees true for the whole swipe, including the fling after the finger lifts.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {

                ViewPager2.SCROLL_STATE_IDLE -> {
                    // 0: SCROLL_STATE_IDLE (scrolling stopped)

                    mViewModel.setParentViewPagerScroll(false)
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // 1: SCROLL_STATE_DRAGGING (being dragged by the user)

                    mViewModel.setParentViewPagerScroll(true)
                }

                ViewPager2.SCROLL_STATE_SETTLING -> {
                    // 2: SCROLL_STATE_SETTLING (settling to a final position)
                    mViewModel.setParentViewPagerScroll(true)
                }
            }
        }
    }

    /**
     * Used for ViewPager2 callback class.
     */
    private val pageChangeCallback = PageChangeCallbackImpl()

    private fun disableOverScroll() {
        try {
            // Reflection reads ViewPager2's private mRecyclerView field to turn off its overscroll
            // effect; if the field is missing or inaccessible, the exception is logged and the
            // default overscroll stays.
            val innerRecyclerViewField = mBinding.mViewPager2.javaClass.getDeclaredField("mRecyclerView")
            innerRecyclerViewField.isAccessible = true

            val recyclerView = innerRecyclerViewField.get(mBinding.mViewPager2) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }

    override fun onCallback() {
        // While offline, the maintenance stub keeps whatever state it last had.
        if (NetworkUtils.isOffline()) return

        updateMaintenanceBanner()
    }

    //Service Maintenance message bar
    private fun updateMaintenanceBanner() {
        if (MaintenanceManager.isMaintenance()) {
            mBinding.mViewStubMarketMaintenance.visibility = View.VISIBLE
            // Making the stub visible inflates it on first use, which runs bindMaintenanceView and
            // sets noDataView before this line, so the combined text (base message, a blank line,
            // then the manager's message) reaches the first display too.
            noDataView?.setMessage(resources.getString(string.maintenance_dialog_content_1) + "\n\n" + MaintenanceManager.getMaintenanceMessage().ifEmpty { "" })
        } else {
            mBinding.mViewStubMarketMaintenance.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // While offline, the no-quotes stub is left as it is; when connected, it is shown only if
        // the goods list is empty.
        if (NetworkUtils.isConnected()) {
            mBinding.mVsNoDataScroll.visibility =
                if (MarketDataStore.getGoodsList().isEmpty()) View.VISIBLE else View.GONE
        }
        // Registration spans onResume to onPause, so event tags are handled only while the
        // activity is resumed; onDestroy unregisters once more as well.
        EventBusHelper.getInstance().unregister(this)
        EventBusHelper.getInstance().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onMsgEvent(tag: String) {
        // Only "data_success_goods" is acted on, and it repeats the empty-goods check from
        // onResume; every other tag is ignored.
        when (tag) {

            "data_success_goods" -> {
                mBinding.mVsNoDataScroll.visibility =
                    if (MarketDataStore.getGoodsList().isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
