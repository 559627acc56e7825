/*
 * Lets the user pick a proof-of-address document type in a KYC flow from three entries, each with
 * a theme-based icon and a label. The list is built lazily and handed to SelectItemAdapter in
 * initView. SelectNextBinder then links the select view to the next button, so confirming stores
 * the chosen item and its document type in the activity-scoped view model. Observers started in
 * onInitDataFinished restore a saved selection from POA data and show or hide a rejection reason.
 * Moving on is signalled by posting 2 to the shared nextLiveData.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.kyc.bean.LastIdentifiyProofResultObjBean
import com.quavalor.vau.business.kyc.bean.PoaDataResultBean
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.card.kyc.vm.KycPoaVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoaVerificationDocumentBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.PoaItem
import unnamed.SelectItemAdapter
import unnamed.SelectNextBinder
import unnamed.ThemeAttrUtils

/**
 * KYC POA(Proof of Address) 验证阶段 - 选择文档类型
 */
class KycPoaVerificationDocumentFragment :
    BaseMvvmBindingFragment<FragmentKycPoaVerificationDocumentBinding>() {

    companion object {
        fun newInstance() = KycPoaVerificationDocumentFragment()
    }

    /**
     * Scoped to the activity, so the selection, parameter map and navigation signal are shared
     * with the other steps it hosts.
     */
    private val viewModel: KycPoaVerificationViewModel by activityViewModels()
    /**
     * Wired once in initView, where its next listener becomes the path that records the selection.
     */
    private var chainBinder: SelectNextBinder = SelectNextBinder()
    val adapter: SelectItemAdapter by lazy { createAdapter() }

    // ---------------------------------------------------------------------
    // 创建Adapter和数据条目
    // ---------------------------------------------------------------------

    private fun createAdapter() = SelectItemAdapter()

    /** 证件图标资源 ID */
    val idCardIconRes by lazy { ThemeAttrUtils.getResourceId(requireContext(), CommonR.attr.imgKycAbnormalIdCardIcon) }
    /**
     * Used as the icon for both the second and the third item.
     */
    val passportIconRes by lazy { ThemeAttrUtils.getResourceId(requireContext(), CommonR.attr.imgKycAbnormalPassportIcon) }
    /**
     * 构建POA选择列表
     */
    val poaItems: List<PoaItem> by lazy {
        val phoneText = getString(LanguageR.string.utility_bills_gas_slash_phone)
        // Looks for an ASCII bracket first and falls back to a full-width one; the index stays -1
        // when neither form occurs.
        val leftParenIndex = phoneText.indexOf("(").takeIf { it != -1 }
            ?: phoneText.indexOf("（")
        val rightParenIndex = phoneText.indexOf(")").takeIf { it != -1 }
            ?: phoneText.indexOf("）")
        val phoneTextShow = SpannableStringBuilder().apply {
            append(phoneText)
            val grayColor = ForegroundColorSpan(
                ThemeAttrUtils.getColor(requireContext(), CommonR.attr.color_ca61e1e1e_c99ffffff)
            )
            // 局部括号添加格式
            if (leftParenIndex != -1 && rightParenIndex != -1 && leftParenIndex <= rightParenIndex) {
                // The span end is exclusive, so adding 1 keeps the closing bracket inside it; for
                // a text "ab(cd)" the left index is 2, the right is 5 and the span covers indices
                // 2 to 6, all of "(cd)".
                val endIndex = rightParenIndex + 1
                setSpan(
                    grayColor,
                    leftParenIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 设置大小（0.87倍）
                val scaleSpan = RelativeSizeSpan(0.87f)
                // Uses the same range as the color span, so the bracketed part is both gray and
                // 0.87 times the surrounding size.
                setSpan(
                    scaleSpan,
                    leftParenIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        listOf(
            PoaItem(
                idCardIconRes,
                getString(LanguageR.string.old_bank_statement),
                1
            ),
            PoaItem(
                passportIconRes,
                phoneTextShow,
                2
            ),
            PoaItem(
                passportIconRes,
                getString(LanguageR.string.letter_issued_by_3rd_party),
                3
            ),
        )
    }

    /**
     * 默认选择的POA类型
     */
    val defaultPoaType: Int by lazy {
        // The list always holds three items, so this is the first item's selectType; the fallback
        // 1 applies only to an empty list.
        poaItems.firstOrNull()?.selectType ?: 1
    }

    // ---------------------------------------------------------------------
    // 数据观察
    // ---------------------------------------------------------------------

    /**
     * POA 数据变化处理
     */
    private fun onPoaDataChanged(bean: PoaDataResultBean?) {
        // A null bean or null obj leaves the current selection as it is; a null poaType selects
        // the default type.
        bean?.obj?.let { obj ->
            val selectType = obj.poaType ?: defaultPoaType
            binding.viewSelect.setSelectByType(selectType)
        }
    }

    /**
     * 处理验证结果
     */
    private fun onProofResultChanged(bean: LastIdentifiyProofResultObjBean?) {
        // A null bean counts as empty here, so the reason container is hidden.
        if (bean?.custom_pending_reason.isNullOrEmpty()) {
            binding.inRejectReason.llReasonContainer.visibility = View.GONE
        } else {
            binding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
            binding.inRejectReason.tvReason.text = bean?.custom_pending_reason
        }
    }

    // ---------------------------------------------------------------------
    // UI事件处理
    // ---------------------------------------------------------------------

    /**
     * 下一步按钮点击
     */
    private fun onNextClick(view: View) {
        // Advances without writing the selection into the view model, whereas confirmSelection
        // stores it before posting the same value.
        viewModel.nextLiveData.postValue(2)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 确认选择
     */
    private fun confirmSelection() {
        // Takes the first item flagged isSelected, or null when none is.
        val selected = poaItems.find { it.isSelected }
        viewModel.setSelectItem(selected)
        // With no selection, ?. yields null and toString turns it into the text "null" stored
        // under document_type.
        viewModel.poaParamsMap["document_type"] = selected?.documentType.toString()
        viewModel.nextLiveData.postValue(2)
    }

    // ---------------------------------------------------------------------
    // Fragment生命周期
    // ---------------------------------------------------------------------

    override fun onInitDataFinished() {
        // POA 数据观察
        viewModel.poaDataLiveData.observe(viewLifecycleOwner) { bean ->
            onPoaDataChanged(bean)
        }
        // 验证结果观察
        viewModel.poaProofResult2LiveData.observe(viewLifecycleOwner) { bean ->
            onProofResultChanged(bean)
        }
    }

    override fun onViewReady() {
        // 下一步按钮点击事件
        binding.tvNext.setOnClickListener { view ->
            onNextClick(view)
        }
    }

    override fun initView() {
        // Reading adapter and poaItems here triggers their lazy creation, which calls
        // requireContext, so this needs an attached fragment.
        adapter.setList(poaItems)
        binding.viewSelect.initData(adapter)
        // The chained calls return the binder, so the select view, button and next listener all
        // land on the same instance.
        chainBinder.bindSelectView(binding.viewSelect)
            .bindNextButton(binding.tvNext)
            .setOnNextListener { confirmSelection() }
    }
}
