/*
 * Shows the perpetual-orders screen as four tabs: open orders, orders history, position history
 * and capital flow, each a fragment from PerpOrdersFragmentFactory in a view pager bound to a tab
 * layout. Intent extras pick the starting tab and pass an optional symbol and order type to the
 * fragments. Before building the tabs, initView wires three order view models so that each change
 * in their order lists updates a count in PerpTabCountViewModel, then starts loading all three
 * lists.
 */
package com.quavalor.vau.perp.history

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.viewmodel.PerpTabCountViewModel
import com.quavalor.vau.perp.viewmodel.order.LimitOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TpSlOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TriggerOrderViewModel
import com.quavalor.vau.trade.databinding.TradeActivityPerpOrdersBinding
import unnamed.PerpOrdersFragmentFactory
import unnamed.PerpOrdersTab
import unnamed.TabStyle
import unnamed.bindTabsAndScroll
import unnamed.bindViewPager

class PerpOrdersActivity : BaseMvvmBindingActivity<TradeActivityPerpOrdersBinding>() {

    private val limitOrderViewModel by viewModels<LimitOrderViewModel>()
    private val tpSlOrderViewModel by viewModels<TpSlOrderViewModel>()
    private val triggerOrderViewModel by viewModels<TriggerOrderViewModel>()
    private val perpTabCountViewModel by viewModels<PerpTabCountViewModel>()

    /**
     * Count wiring and preloading run before the pager is built, so the order view models are
     * already observed and loading when the fragments are created.
     */
    override fun initView() {
        observeOrders()
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked() }

        val tabs = arrayListOf(
            getString(R.string.open_orders),
            getString(R.string.orders_history),
            getString(R.string.position_history),
            getString(R.string.capital_flow)
        )

        // An out-of-range extra is clamped to a valid tab: 7 becomes 3, -2 becomes 0, and a
        // missing extra gives 0.
        val initialTabIndex = intent
            .getIntExtra("perp_orders_initial_tab_index", 0)
            .coerceIn(0, tabs.lastIndex)
        // Either extra may be null when the caller leaves it out; the same values go to every
        // fragment, except that position history gets no order type.
        val symbol = intent.getStringExtra("perp_orders_initial_symbol")
        val orderType = intent.getStringExtra("perp_orders_initial_type")
        val fragments = arrayListOf(
            PerpOrdersFragmentFactory.createFragment(
                PerpOrdersTab.OPEN_ORDERS_OUTER,
                symbol = symbol,
                orderType = orderType
            ),
            PerpOrdersFragmentFactory.createFragment(
                PerpOrdersTab.ORDERS_HISTORY,
                symbol = symbol,
                orderType = orderType
            ),
            PerpOrdersFragmentFactory.createFragment(
                PerpOrdersTab.POSITION_HISTORY,
                symbol = symbol
            ),
            PerpOrdersFragmentFactory.createFragment(
                PerpOrdersTab.CAPITAL_FLOW,
                symbol = symbol,
                orderType = orderType
            )
        )

        // Fragments and titles are matched by position, so both lists must keep the same order and
        // length.
        mBinding.mViewPager.bindViewPager(
            fragments,
            tabs,
            supportFragmentManager,
            this
        )
        // With the limit equal to the page count (4), every page stays created while the user
        // swipes between tabs.
        mBinding.mViewPager.offscreenPageLimit = fragments.size

        mBinding.mTabLayout.bindTabsAndScroll(
            viewPager = mBinding.mViewPager,
            tabs = tabs,
            style = TabStyle.SECONDARY,
            initialPosition = initialTabIndex
        )
    }

    private fun observeOrders() {
        limitOrderViewModel.initObserve(this@PerpOrdersActivity)
        tpSlOrderViewModel.initObserve(this@PerpOrdersActivity)
        triggerOrderViewModel.initObserve(this@PerpOrdersActivity)

        // A null list is counted as 0.
        limitOrderViewModel.allLimitOrders.observe(
            this@PerpOrdersActivity,
            Observer { list ->
                perpTabCountViewModel.updateLimitOrderCount(list?.size ?: 0)
            }
        )
        triggerOrderViewModel.allTriggerOrders.observe(
            this@PerpOrdersActivity,
            Observer { list ->
                perpTabCountViewModel.updateTriggerOrderCount(list?.size ?: 0)
            }
        )
        tpSlOrderViewModel.allTpSlOrders.observe(
            this@PerpOrdersActivity,
            Observer { list ->
                perpTabCountViewModel.updateTpSlOrderCount(list?.size ?: 0)
            }
        )
        // Loading starts only after all three count observers are attached.
        limitOrderViewModel.preload()
        tpSlOrderViewModel.preload()
        triggerOrderViewModel.preload()
    }

    private fun onBackClicked() {
        finish()
    }
}
