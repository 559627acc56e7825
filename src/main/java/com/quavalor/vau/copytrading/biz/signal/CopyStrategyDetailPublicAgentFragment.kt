/*
 * Guides a strategy owner through getting and sharing a public agent link. newInstance packs the
 * arguments, onRestoreState copies them into the view model, and updateUi fills the profit-sharing
 * text and the button label from that state. A click either shares or asks the view model for a
 * new relation. When that request's LiveData emits a bean, the screen switches to the linked state
 * and triggers the share callback. Linked state is also written to the activity-scoped strategy
 * details view model and to UserSession.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentStrategyPublicAgentBinding
import com.quavalor.vau.language.R
import unnamed.UserSession
import unnamed.click
import unnamed.doubleToIntOrDefault
import unnamed.ifNull
import unnamed.multiply2
import unnamed.newBundle
import unnamed.toast

/**
 * 描述：策略详情页 - Public Agent 指导页
 */
class CopyStrategyDetailPublicAgentFragment : BaseMvvmFragment<FragmentStrategyPublicAgentBinding, StAgentLinkViewModel>() {

    /**
     * Scoped to the activity, so shareClick and mResponseDataKmp are the same instances the host
     * activity holds.
     */
    val stStrategyDetailsViewModel by activityViewModels<StStrategyDetailsViewModel>()

    companion object {
        fun newInstance(
            strategyId: String?,
            strategyOffline: Boolean?,
            publicAgentLinked: Boolean?,
            signalPublicAgentPercentage: String?
        ): CopyStrategyDetailPublicAgentFragment {
            return CopyStrategyDetailPublicAgentFragment().apply {
                val bundle = newBundle()
                // Null arguments are left out of the bundle, so onRestoreState falls back to its
                // defaults of an empty string or false.
                strategyId?.let { bundle.putString("strategy_id", it) }
                strategyOffline?.let { bundle.putBoolean("strategy_offline", it) }
                publicAgentLinked?.let { bundle.putBoolean("public_agent_linked", it) }
                signalPublicAgentPercentage?.let { bundle.putString("signal_public_agent_percentage", it) }
                arguments = bundle
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        arguments?.run {
            // When arguments exist, publicAgentLinked ends up true or false here, never null.
            viewModel.strategyId = getString("strategy_id", "").ifNull()
            viewModel.strategyOffline = getBoolean("strategy_offline", false)
            viewModel.signalPublicAgentPercentage = getString("signal_public_agent_percentage", "").ifNull()
            viewModel.publicAgentLinked = getBoolean("public_agent_linked", false)
        }
    }

    override fun onInitDataFinished() {
        // Observed with the view lifecycle, so updates stop once the view is destroyed; null
        // emissions are ignored.
        viewModel.publicAgentNewRelationLiveData.observe(viewLifecycleOwner) { publicAgentNewRelationBean ->
            if (publicAgentNewRelationBean != null) {
                viewModel.publicAgentLinked = true
                binding.btnGetPublicAgentLink.setButtonText(getString(R.string.share))
                markPublicAgentLinked()
                // shareClick is nullable; if the activity never set it, no share happens.
                stStrategyDetailsViewModel.shareClick?.invoke()
                UserSession.getInstance().setPublicAgentLinked(true)
            }
        }
    }

    override fun initView() {
        binding.btnGetPublicAgentLink.click {
            // An offline strategy blocks both sharing and link requests.
            if (viewModel.strategyOffline) {
                getString(R.string.this_strategy_has_signal_provider).toast()
                return@click
            }
            if (viewModel.publicAgentLinked != null) {
                // The current button label selects the action; it reads Share only after updateUi
                // saw linked as true, or after a successful request.
                if (binding.btnGetPublicAgentLink.getButtonText() == getString(R.string.share)) {
                    markPublicAgentLinked()
                    stStrategyDetailsViewModel.shareClick?.invoke()
                    viewModel.sensorsButtonClickKmp("Share")
                } else {
                    viewModel.publicAgentNewRelationReq()
                    viewModel.sensorsButtonClickKmp("Get Your Public Agent Link")
                }
            } else {
                viewModel.publicAgentNewRelationReq()
                viewModel.sensorsButtonClickKmp("Get Your Public Agent Link")
            }
        }
    }

    override fun initData() {
        updateUi()
    }

    fun updateUi() {
        // multiply2 receives the stored value and "100"; if its result cannot be parsed as a
        // double, the percent shown is an empty string.
        val signalPublicAgentPercentage = viewModel.signalPublicAgentPercentage?.let { multiply2(it, "100") }
        val signalPublicPercentage = signalPublicAgentPercentage?.toDoubleOrNull()?.let { doubleToIntOrDefault(it, 0).toString() }
        binding.step3Text.text = getString(R.string.you_will_receive_x_percent_profit_sharing, signalPublicPercentage ?: "")
        val publicAgentLinked = viewModel.publicAgentLinked
        if (publicAgentLinked != null) {
            if (publicAgentLinked) {
                binding.btnGetPublicAgentLink.setButtonText(getString(R.string.share))
            } else {
                binding.btnGetPublicAgentLink.setButtonText(getString(R.string.get_your_strategy_promoter_link))
            }
        } else {
            binding.btnGetPublicAgentLink.setButtonText(getString(R.string.get_your_strategy_promoter_link))
        }
    }

    fun markPublicAgentLinked() {
        // If the shared response is still null, nothing is marked; otherwise the activity's copy
        // reflects the new link.
        stStrategyDetailsViewModel.mResponseDataKmp?.apply {
            publicAgentLinked = true
        }
    }
}
