/*
 * Shows the partial TP/SL form or the list of existing partial orders in one container, chosen by
 * whether the shared view model's partialTpSlOrders list is empty. initView requests a refresh;
 * after data setup the fragment watches that list and the app-wide TP/SL operation flow, whose
 * events request further refreshes that may publish a new list.
 */
package com.quavalor.vau.perp.fragment.tpsl

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualTpSlOperation
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.position.PositionTpSlEditViewModel
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentPerpPositionPartialTpslContainerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppManager

class PosPartialTpSlContainerFragment :
    PerpBaseFragment<FragmentPerpPositionPartialTpslContainerBinding>() {

    /**
     * Scoped to the host activity, so this state is shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<PositionTpSlEditViewModel>()

    // 0 = nothing shown yet, 1 = partial TP/SL form, 2 = partial TP/SL order list
    private var listState = 0

    companion object {
        fun newInstance(): Fragment = PosPartialTpSlContainerFragment()
    }

    override fun initView() {
        viewModel.tryRefreshUi()
    }

    override fun onInitDataFinished() {
        observeOperations()
        observePartialTpSlOrders()
    }

    private fun observePartialTpSlOrders() {
        viewModel.partialTpSlOrders.observe(viewLifecycleOwner) { list ->
            val newState = if (list.isNullOrEmpty()) 1 else 2
            // Example: a first empty emission gives 1 against 0, so the form is shown; a later
            // empty list is skipped; a non-empty one gives 2 and swaps in the list.
            if (listState == newState) {
                return@observe  // 状态没变，跳过，防重复调用
            }

            if (newState == 1) {
                showChildFragment(PosPartialTpSlFragment.newInstance())
            } else {
                showChildFragment(PosPartialTpSlListFragment.newInstance())
            }
            listState = newState
        }
    }

    private fun observeOperations() {
        AppManager.getInstance().perpetualManager().tpSlOperationFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { operation ->
                if (operation == null) return@onEach
                // Every branch does the same thing, so any non-null operation triggers one
                // refresh.
                when (operation) {
                    is PerpetualTpSlOperation.OpenOrder -> {
                        viewModel.tryRefreshUi()
                    }

                    is PerpetualTpSlOperation.CloseOrder -> {
                        viewModel.tryRefreshUi()
                    }

                    else -> {
                        viewModel.tryRefreshUi()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showChildFragment(fragment: Fragment) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // Replaces whatever child currently sits in the container.
            replace(R.id.container, fragment)
        }
    }
}
