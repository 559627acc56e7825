/*
 * Lets the user choose one of three proof-of-address document types and moves the verification
 * flow on by posting 2 to the activity-scoped view model's nextLiveData. The item list is built
 * lazily, once per fragment instance. The second item's label shows its bracketed part smaller and
 * in grey. initView hands the list to the adapter and the select view, and
 * VerifyButtonController's onReady callback saves the chosen item and its document_type parameter.
 * The observers restore a saved type selection and show or hide a pending-reason banner.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationDocumentBinding
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoaVerificationViewModel
import unnamed.ColorResUtils
import unnamed.DocumentItem
import unnamed.SelectAdapter
import unnamed.VerifyButtonController

/**
 * @Description: 选择证明类型 Fragment
 */
@StabilityInferred(parameters = 0)
class KycPoaVerificationDocumentFragment :
    BaseMvvmBindingFragment<FragmentKycPoaVerificationDocumentBinding>() {

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(): KycPoaVerificationDocumentFragment {
            return KycPoaVerificationDocumentFragment()
        }
    }

    /**
     * Scoped to the activity, so sibling KYC fragments share this view model's LiveData and
     * poaParamsMap.
     */
    private val viewModel by activityViewModels<KycPoaVerificationViewModel>()

    private var verifyHandler = VerifyButtonController()

    private val selectAdapter by lazy {
        SelectAdapter()
    }

    private val idCardIcon by lazy {
        ColorResUtils.resolveResourceId(
            requireContext(), R.attr.imgKycAbnormalIdCardIcon
        )
    }

    private val passportIcon by lazy {
        ColorResUtils.resolveResourceId(
            requireContext(), R.attr.imgKycAbnormalPassportIcon
        )
    }

    private val dataList by lazy {
        val warterPhone = getString(com.quavalor.vau.language.R.string.utility_bills_water_phone)

        // 查找括号的位置（英文括号或中文括号）
        val openParenIndex = warterPhone.indexOf("(").takeIf { it != -1 } ?: warterPhone.indexOf("（")
        val closeParenIndex = warterPhone.indexOf(")").takeIf { it != -1 } ?: warterPhone.indexOf("）")

        // 创建 SpannableStringBuilder
        val spannable = SpannableStringBuilder().apply {
            append(warterPhone)

            // The spans apply only when both brackets exist in order; for "Water (phone)" the open
            // index is 6 and the close is 12, so the span covers 6 until 13 and includes ")".
            val grayColor = ForegroundColorSpan(
                ColorResUtils.resolveColor(
                    requireContext(),
                    R.attr.color_ca61e1e1e_c99ffffff
                )
            )

            // 存在括号包含的情况下才执行
            if (openParenIndex != -1 && closeParenIndex != -1 && openParenIndex <= closeParenIndex) {
                // 设置括号开始到结束的文字颜色
                setSpan(
                    /* what = */ grayColor,
                    /* start = */ openParenIndex,
                    /* end = */ closeParenIndex + 1,  // 包含闭括号
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置括号开始到结束的文字大小为 87%
                setSpan(
                    /* what = */ RelativeSizeSpan(0.87f),
                    /* start = */ openParenIndex,
                    /* end = */ closeParenIndex + 1,  // 包含闭括号
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        // poaType values 1, 2 and 3 follow list order; the second and third items share the
        // passport icon.
        listOf(
            DocumentItem(
                bgIcon = idCardIcon,
                documentTypeName = getString(com.quavalor.vau.language.R.string.bank_statement),
                poaType = 1
            ),
            DocumentItem(
                bgIcon = passportIcon,
                documentTypeName = spannable,
                poaType = 2
            ),
            DocumentItem(
                bgIcon = passportIcon,
                documentTypeName = getString(com.quavalor.vau.language.R.string.letter_issued_by_company),
                poaType = 3
            )
        )
    }


    /**
     * Resolves to 1 here, because the list always holds three items and the first has poaType 1.
     */
    private val defaultSelectedType by lazy {
        if (dataList.isNotEmpty()) {
            dataList[0].poaType
        } else {
            1
        }
    }

    override fun createObserver() {
        viewModel.poaDataLiveData.observe(viewLifecycleOwner) {
            // A null obj leaves the selection untouched, and a null poaType falls back to the
            // first item's type.
            it?.obj?.let { obj ->
                mBinding.viewSelect.setSelectByType(obj.poaType ?: defaultSelectedType)
            }
        }

        viewModel.poaProofResult2LiveData.observe(this) {
            // This is true when the result, its reason, or both are null, or when the reason is
            // empty, so each of these cases hides the banner.
            if (it?.custom_pending_reason?.isEmpty() != false) {
                mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
            } else {
                mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                mBinding.inRejectReason.tvReason.text = it?.custom_pending_reason
            }
        }
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            // Posts the next step directly, without recording a selection or writing
            // document_type.
            viewModel.nextLiveData.postValue(2)
        }

    }

    override fun initView() {
        // The adapter needs the list before initData binds it to the select view.
        selectAdapter.setList(dataList)
        mBinding.viewSelect.initData(selectAdapter)
        verifyHandler.setSelectView(mBinding.viewSelect).setNextButton(mBinding.tvNext).onReady {
            // The selection is read from each item's isSelected flag; if nothing is selected, a
            // null item is stored and toString() writes the text "null".
            val selectItem: DocumentItem? = dataList.find { it.isSelected }
            viewModel.setSelectItem(selectItem)
            viewModel.poaParamsMap["document_type"] = selectItem?.documentType.toString()
            viewModel.nextLiveData.postValue(2)
        }
    }
}
