/*
 * Shows a strategy's copy-trading settings on a pull-to-refresh screen and shares its view model
 * with the host activity. initView shows a skeleton and renders the view model's cached settings.
 * onInitDataFinished then observes the clickable flag, a settings-change event stream and the
 * settings UI state. Success and error both end the refresh and hide the skeleton, but only
 * success re-renders. A pull to refresh, or a change event while clickable, asks the view model to
 * reload; the ORDER_ASSET loop starts when the state is OPEN and clickable.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderSettingsBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC6Binding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import java.math.RoundingMode
import kotlinx.coroutines.launch
import unnamed.LoopManager
import unnamed.LoopType
import unnamed.RefreshEvent
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.collectUiState
import unnamed.formatString

class CopyOrderSettingsKmpFragment : BaseMvvmBindingFragment<FragmentCopyOrderSettingsBinding>() {
    private val viewModel: StStrategyOrdersKmpViewModel by activityViewModels()
    private var skeleton: SkeletonController? = null

    /**
     * Mirrors the view model's isClickable value; it starts false, so no reload or loop starts
     * before the first observed value.
     */
    private var clickable = false

    private fun onClickableChanged(clickable: Boolean) {
        // Stored before the check because reloadIfClickable and onResume read this field later.
        this.clickable = clickable
        if (viewModel.type == EnumStrategyFollowState.OPEN
            && this.clickable
        ) {
            LoopManager.instance().startLoop(LoopType.ORDER_ASSET)
        }
    }

    private fun onSettingsLoaded(data: StStrategyCopySettingsData?) {
        // The refresh animation is ended only if one is running, so reloads started by change
        // events leave the layout alone.
        if (binding.mRefreshLayout.isRefreshing) binding.mRefreshLayout.finishRefresh(100)
        skeleton?.hideSkeleton()
        renderSettings(data)
    }

    /**
     * The error text is not shown, and the previous rendering stays on screen.
     */
    private fun onSettingsError(error: String?) {
        if (binding.mRefreshLayout.isRefreshing) binding.mRefreshLayout.finishRefresh(100)
        skeleton?.hideSkeleton()
    }

    private fun onRefresh(event: RefreshEvent) {
        viewModel.stStrategyCopySettings()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewModel.isClickable.observe(viewLifecycleOwner, ::onClickableChanged)
        val settingChangeKmpEvent = viewModel.settingChangeKmpEvent
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed, so events stop reaching a released binding.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                settingChangeKmpEvent.collect { reloadIfClickable() }
            }
        }

        viewModel.stStrategyCopySettingsKmpUi.collectUiState(
            viewLifecycleOwner,
            onSuccess = { onSettingsLoaded(it) },
            onError = ::onSettingsError
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.mRefreshLayout.setOnRefreshListener(::onRefresh)
    }

    override fun initView() {
        skeleton = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC6Binding.inflate(layoutInflater).mSkeletonView
        ).apply {
            showSkeleton()
        }
        // Fills the fields at once from cached data while the skeleton is visible; null data gives
        // an empty mode label.
        renderSettings(viewModel.mResponseStrategyCopySettings)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the holder keeps views of the destroyed layout.
        skeleton = null
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.type == EnumStrategyFollowState.OPEN
            && clickable
        ) {
            LoopManager.instance().startLoop(LoopType.ORDER_ASSET)
        }
    }

    fun renderSettings(data: StStrategyCopySettingsData?) {
        //跟单模式
        val copyMode = data?.copyMode
        // A null or unknown copyMode gives an empty label.
        binding.tvCopyMode.text = when (copyMode) {
            "FIXED_VOLUME" -> getString(R.string.fixed_lots)
            "FIXED_MAGNIFICATION" -> getString(R.string.fixed_multiples)
            "FORMULA" -> getString(R.string.equivalent_used_margin)
            "EQUITY_RATIO" -> getString(R.string.equity_ratio)
            else -> ""
        }

        // For FORMULA and EQUITY_RATIO the lots row is hidden, though its text is still set below.
        if (copyMode == "FORMULA" || copyMode == "EQUITY_RATIO") {
            binding.tvLotsPerOrderTitle.visibility = View.GONE
            binding.tvLotsPerOrder.visibility = View.GONE
        } else {
            binding.tvLotsPerOrderTitle.visibility = View.VISIBLE
            binding.tvLotsPerOrder.visibility = View.VISIBLE
        }
        //每订单跟单手数
        binding.tvLotsPerOrderTitle.text = if ("FIXED_VOLUME" == copyMode) {
            getString(R.string.lots_per_order)
        } else {
            getString(R.string.lots_multiple_per_order)
        }
        // For example, FIXED_MAGNIFICATION with value "2" gives "2 X", and FIXED_VOLUME appends
        // the lots string; a null value leaves a leading space.
        binding.tvLotsPerOrder.text = (data?.copyModeValue ?: "") + " " + if ("FIXED_VOLUME" == copyMode) {
            getString(R.string.lots)
        } else {
            "X"
        }
        // A missing stop loss falls back to "0" and is still formatted with scale 0 and FLOOR
        // rounding, then suffixed with %.
        binding.tvStopLoss.text = "${
            (data?.stopLossPercentage ?: "0").formatString(
                0,
                RoundingMode.FLOOR
            )
        }%"

        // A null take profit shows not_set instead, unlike stop loss, which falls back to "0".
        binding.tvTakeProfit.text = data?.takeProfitPercentage?.let {
            it.formatString(
                0,
                RoundingMode.FLOOR
            ) + "%"
        }
            ?: getString(R.string.not_set)

        // A null flag counts as false, so the row shows no.
        binding.tvLotRoundUp.text = getString(if (data?.minVolRoundup == true) R.string.yes else R.string.no)
        binding.tvCopyOpenTrades.text = getString(if (data?.copyExistingPositions == true) R.string.yes else R.string.no)
    }

    /**
     * Called for each settings-change event; the event is ignored while not clickable.
     */
    fun reloadIfClickable() {
        if (clickable) {
            viewModel.stStrategyCopySettings()
        }
    }
}
