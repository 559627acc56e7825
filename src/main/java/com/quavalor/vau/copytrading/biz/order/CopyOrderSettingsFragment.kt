/*
 * Shows a strategy's copy-trading settings, read from a StStrategyOrdersViewModel scoped to the
 * host activity. The view model's LiveData drive the screen: isClickable sets the clickable flag,
 * settingChange asks for a new request, responseLiveData ends the pull-to-refresh, and
 * stStrategyCopySettingsLiveData hides the skeleton and fills the views. initView shows the
 * skeleton, which stays until the settings LiveData emits. While clickable is true and the follow
 * state is OPEN, the ORDER_ASSET polling loop is started, both when the flag turns true and on
 * each resume.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderSettingsBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC6Binding
import com.quavalor.vau.copytrading.net.entities.StStrategyCopySettingsData
import com.quavalor.vau.language.R
import java.math.RoundingMode
import unnamed.FrameSkeletonController
import unnamed.LoopRequestManager
import unnamed.LoopRequestType
import unnamed.SkeletonController
import unnamed.formatDecimal

class CopyOrderSettingsFragment :
    BaseMvvmBindingFragment<FragmentCopyOrderSettingsBinding>() {

    /**
     * 支持点击功能
     */
    private var clickable: Boolean = false
        set(value) {
            // Setting false only stores the flag and never stops a loop that is already running;
            // setting true while baseData is null or not OPEN starts nothing.
            field = value
            if (viewModel.baseData?.type == EnumStrategyFollowState.OPEN && value) {
                LoopRequestManager.getInstance().startLoop(LoopRequestType.ORDER_ASSET)
            }
        }

    /**
     * activityViewModels gives this fragment the same instance as its host activity, so flags and
     * settings set elsewhere in that activity reach it.
     */
    private val viewModel by activityViewModels<StStrategyOrdersViewModel>()

    private val skeletonHelper: SkeletonController by lazy {
        // The controller is built on first access, so mBinding must already exist when
        // showSkeleton is first called.
        FrameSkeletonController(
            mBinding.mFrameLoading,
            SkeletonListC6Binding.inflate(layoutInflater).mSkeletonView
        )
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.isClickable.observe(viewLifecycleOwner) {
            clickable = it
        }
        viewModel.settingChange.observe(viewLifecycleOwner) {
            if (it) {
                refreshCopySettings()
            }
        }

        viewModel.responseLiveData.observe(viewLifecycleOwner) {
            // responseLiveData carries more than one kind of response; only a response equal to
            // the localized settings string ends this refresh, with 100 passed to finishRefresh.
            if (it == getString(R.string.settings)) {
                mBinding.mRefreshLayout.finishRefresh(100)
            }
        }

        viewModel.stStrategyCopySettingsLiveData.observe(viewLifecycleOwner) { result ->
            // 数据请求完毕
            skeletonHelper.hideSkeleton()
            bindCopySettings(result)
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mRefreshLayout.setOnRefreshListener {
            viewModel.stStrategyCopySettings()
        }
    }

    override fun initView() {
        skeletonHelper.showSkeleton()

        val result = viewModel.stStrategyCopySettingsLiveData.value
        // The value may still be null here; bindCopySettings then shows an empty mode, " X", "0%",
        // the not-set label and no for both flags.
        bindCopySettings(result)
    }

    /**
     * 展示跟单设置
     */
    fun bindCopySettings(it: StStrategyCopySettingsData?) {
        mBinding.tvCopyMode.text = when (it?.copyMode) {
            /**
             * 等比例本金复制
             */
            "FORMULA" -> {
                getString(R.string.equivalent_used_margin)
            }

            /**
             * 固定倍数
             */
            "FIXED_MAGNIFICATION" -> {
                getString(R.string.fixed_multiples)
            }

            /**
             * 固定手数
             */
            "FIXED_VOLUME" -> {
                getString(R.string.fixed_lots)
            }

            else -> ""
        }

        // Only FORMULA hides the lots row; a null or unknown mode leaves it visible.
        if ("FORMULA" == it?.copyMode) {
            mBinding.tvLotsPerOrderTitle.visibility = View.GONE
            mBinding.tvLotsPerOrder.visibility = View.GONE
        } else {
            mBinding.tvLotsPerOrderTitle.visibility = View.VISIBLE
            mBinding.tvLotsPerOrder.visibility = View.VISIBLE
        }

        mBinding.tvLotsPerOrderTitle.text =
            if ("FIXED_VOLUME" == it?.copyMode)
                getString(R.string.lots_per_order)
            else
                getString(R.string.lots_multiple_per_order)

        // Example: FIXED_MAGNIFICATION with value "2" gives "2 X"; FIXED_VOLUME with "0.5" gives
        // "0.5 " followed by the lots label.
        mBinding.tvLotsPerOrder.text =
            (it?.copyModeValue ?: "") + " " + if ("FIXED_VOLUME" == it?.copyMode) getString(R.string.lots) else "X"
        mBinding.tvStopLoss.text =
            (it?.stopLossPercentage ?: "0").formatDecimal(0, RoundingMode.FLOOR) + "%"
        mBinding.tvTakeProfit.text =
            it?.takeProfitPercentage?.let { percentage ->
                percentage.formatDecimal(0, RoundingMode.FLOOR) + "%"
            } ?: getString(R.string.not_set)
        mBinding.tvLotRoundUp.text =
            getString(if (it?.minVolRoundup == true) R.string.yes else R.string.no)
        mBinding.tvCopyOpenTrades.text =
            getString(if (it?.copyExistingPositions == true) R.string.yes else R.string.no)
    }

    /**
     * 刷新设置后重新请求数据数据
     */
    fun refreshCopySettings() {
        // No request is made while clickable is false, so a settingChange that arrives before
        // isClickable turns true is dropped rather than queued.
        if (clickable) {
            viewModel.stStrategyCopySettings()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.baseData?.type == EnumStrategyFollowState.OPEN && clickable) {
            LoopRequestManager.getInstance().startLoop(LoopRequestType.ORDER_ASSET)
        }
    }
}
