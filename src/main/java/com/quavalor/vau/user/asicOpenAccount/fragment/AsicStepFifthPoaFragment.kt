/*
 * Lets the user pick one of three proof-of-address document types and then opens the upload screen
 * for that type. The companion holds a fixed list of option templates and a factory that stores
 * the withdraw flag in the fragment arguments. The fragment keeps a single selection; each tap
 * updates it, and refreshOptions rebuilds the list with the matching item marked and enables the
 * next button. initView attaches the adapter and draws the first list before onViewReady adds the
 * listeners.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R
import com.quavalor.vau.user.asicOpenAccount.activity.AsicDocType
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicUploadActivity
import com.quavalor.vau.user.databinding.FragmentAsicStepFifthPoaBinding
import unnamed.AsicOption
import unnamed.AsicOptionAdapter
import unnamed.BundleUtils
import kotlin.Pair
import unnamed.ViewUtils

/**
 * 地址证明（POA）文件类型选择
 */
class AsicStepFifthPoaFragment : BaseMvvmBindingFragment<FragmentAsicStepFifthPoaBinding>() {

    companion object {
        /**
         * These templates are never changed; refreshOptions maps fresh copies with the selected
         * flag set.
         */
        private val POA_OPTIONS = listOf(
            AsicOption(
                type = AsicDocType.ADDRESS_DRIVERS_LICENSE,
                iconRes = R.drawable.ic_drive_fill,
                titleRes = LanguageR.string.australian_driver_licence_2
            ),
            AsicOption(
                type = AsicDocType.UTILITY_BILL,
                iconRes = R.drawable.ic_util_bill_fill,
                titleRes = LanguageR.string.utility_bill,
                subTitleRes = LanguageR.string.water_gas_electricity_internet_3_months
            ),
            AsicOption(
                type = AsicDocType.BANK_STATEMENT,
                iconRes = R.drawable.ic_bank_fill,
                titleRes = LanguageR.string.old_bank_statement,
                subTitleRes = LanguageR.string.within_the_last_3_months
            )
        )

        fun newInstance(fromWithdraw: Boolean): AsicStepFifthPoaFragment {
            return AsicStepFifthPoaFragment().apply {
                // This key must match the one read by fromWithdraw.
                arguments = BundleUtils.bundleOf(Pair("is_from_withdraw", fromWithdraw))
            }
        }
    }

    /**
     * The value stays null until the user taps an option, and while it is null the next button is
     * disabled.
     */
    private var selectedType: AsicDocType? = null

    private val fromWithdraw: Boolean by lazy {
        // The arguments are read once on first use, and missing arguments or a missing key give
        // false.
        arguments?.getBoolean("is_from_withdraw") ?: false
    }

    override fun initView() {
        // 初始化 RecyclerView 与当前选中态，并渲染 POA 选项列表。
        mBinding.mRecyclerView.adapter = adapter
        // The first render runs with no selection, so no item is marked and next is disabled.
        refreshOptions()
    }

    override fun onViewReady() {
        super.onViewReady()
        // 单选列表 + 下一步上传入口；点击下一步后进入统一上传页。
        adapter.setOnOptionSelectedListener { option ->
            selectedType = option.type
            // Each pick submits a newly mapped list, and picking the same option again leaves the
            // state unchanged.
            refreshOptions()
        }

        ViewUtils.setDebouncedClickListener(mBinding.tvNext) {
            // With no selection the tap does nothing, and the withdraw flag is passed on to the
            // upload screen.
            selectedType?.let { type ->
                OpenAccoAsicUploadActivity.start(context, type, fromWithdraw)
            }
        }
    }

    /**
     * The lazy adapter is created on its first access in initView and reused, so the listener set
     * in onViewReady is attached to the same instance.
     */
    val adapter: AsicOptionAdapter by lazy { AsicOptionAdapter() }

    /**
     * For example, picking BANK_STATEMENT marks only the third copy as selected and enables
     * tvNext.
     */
    fun refreshOptions() {
        // 根据当前选中的 docType 刷新列表高亮与下一步按钮可用状态。
        adapter.submitList(POA_OPTIONS.map { option ->
            option.copy(selected = option.type == selectedType)
        })
        mBinding.tvNext.isEnabled = selectedType != null
    }
}
