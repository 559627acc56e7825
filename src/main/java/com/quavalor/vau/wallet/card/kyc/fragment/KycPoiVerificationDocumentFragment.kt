/*
 * Collects proof-of-identity details (document type, serial number, issuance and expiration
 * dates), prefills them from the last proof result, and submits them for verification. Incoming
 * data arrives through poiProofResultLiveData into onPoiProofResult, which fills the fields and
 * shows a reason note. On submit, the action copies the field text into poiParamsMap and calls
 * requestPoiNumberVerify. The outcome comes back as verifyEvent. onVerifyResult then reads
 * verifyResult, toasting any error and posting 2 to nextLiveData on success. The view model is
 * activity-scoped, so the map and live data outlive this fragment.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import android.app.Activity
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LR
import com.quavalor.vau.wallet.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationDocumentBinding
import kotlinx.coroutines.launch
import unnamed.AlphanumericInputFilter
import unnamed.CheckGroupBinder
import unnamed.ColorResolver
import unnamed.DateUtils
import unnamed.DocumentTypeAdapter
import unnamed.DocumentTypeOption
import unnamed.StringResolver
import unnamed.ToastHelper
import java.util.Calendar

class KycPoiVerificationDocumentFragment :
    BaseMvvmBindingFragment<FragmentKycPoiVerificationDocumentBinding>() {

    private val formWatcher = CheckGroupBinder()
    private val viewModel: KycPoiVerificationViewModel by activityViewModels()

    /**
     * Lazy because requireContext fails before the fragment is attached; both icons are first read
     * when initView builds documentTypes.
     */
    private val idCardIcon: Int by lazy { resolveIdCardIcon() }
    private val passportIcon: Int by lazy { resolvePassportIcon() }
    private val typeAdapter: DocumentTypeAdapter by lazy { DocumentTypeAdapter() }
    /**
     * The submit action reads isSelected from these same instances that initView hands to the
     * adapter.
     */
    private val documentTypes: List<DocumentTypeOption> by lazy { buildDocumentTypes() }

    private fun resolveIdCardIcon() =
        ColorResolver.resolveAttr(
            requireContext(),
            R.attr.imgKycAbnormalIdCardIcon
        )

    private fun resolvePassportIcon() =
        ColorResolver.resolveAttr(
            requireContext(),
            R.attr.imgKycAbnormalPassportIcon
        )

    /**
     * Both date-field click handlers only hide the host activity's soft keyboard.
     */
    private fun dismissKeyboardForIssuanceDate() {
        KeyboardUtil.hideKeyboardForActivity(context as Activity?)
    }

    private fun dismissKeyboardForExpirationDate() {
        KeyboardUtil.hideKeyboardForActivity(context as Activity?)
    }

    // Selection changes need no handling here.
    private fun onDocumentTypeSelected(position: Int) {

    }

    /**
     * The third argument is the type id (1 for ID card, 2 for passport), which the submit action
     * sends as idType.
     */
    private fun buildDocumentTypes() = listOf(
        DocumentTypeOption(idCardIcon, getString(LR.string.id_card), 1),
        DocumentTypeOption(passportIcon, getString(LR.string.passport), 2),
    )

    private fun onPoiProofResult(bean: KycPoiProofResultBean?) {
        // Returns early when the bean, walletPoi or its value is null, leaving every field and the
        // reason container unchanged.
        val kycPoiResultBean = bean?.walletPoi?.value ?: return
        binding.viewSelect.setSelectByType(kycPoiResultBean.idType)
        binding.viewSerialNumber.setText(kycPoiResultBean.idNumber ?: "")
        binding.viewIssuanceDate.setText(kycPoiResultBean.poiIssuedDate?.let { DateUtils.formatTime(it.toLong(), "yyyy-MM-dd") } ?: "")
        binding.viewExpirationDate.setText(kycPoiResultBean.poiValidUntil?.let { DateUtils.formatTime(it.toLong(), "yyyy-MM-dd") } ?: "")
        val item = bean.walletPoi
        if (item != null) {
            // Picks the note by status: status "1" with pending_reason "7" uses
            // custom_pending_reason, status "3" uses processedNotes, and anything else, such as
            // status "1" with reason "2", uses pending_reason_text.
            val notes: CharSequence? = if (item.status == "1" && item.pending_reason == "7") {
                item.custom_pending_reason
            } else if (item.status == "3") {
                item.processedNotes
            } else {
                item.pending_reason_text
            }
            // A null or empty note hides the whole reason container rather than showing a blank
            // reason.
            if (notes.isNullOrEmpty()) {
                binding.inRejectReason.llReasonContainer.visibility = View.GONE
            } else {
                binding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                binding.inRejectReason.tvReason.text = notes
            }
        }
    }

    override fun onInitDataFinished() {
        viewModel.poiProofResultLiveData.observe(viewLifecycleOwner) {
            onPoiProofResult(it)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The emitted value is ignored; the outcome is read from viewModel.verifyResult
                // when each event arrives, and collection stops while the fragment is below
                // RESUMED.
                viewModel.verifyEvent.collect { onVerifyResult(viewModel.verifyResult) }
            }
        }
    }

    override fun onViewReady() {
        binding.viewIssuanceDate.setClickListener(::dismissKeyboardForIssuanceDate)
        binding.viewExpirationDate.setClickListener(::dismissKeyboardForExpirationDate)
        binding.viewSelect.setOnItemClickListener {
            onDocumentTypeSelected(it)
        }
    }

    override fun initView() {

        binding.viewSerialNumber.setTitle(getString(LR.string.fill_in_id_serial_number))
        // The serial number is capped at 45 characters.
        binding.viewSerialNumber.setEditFilters(AlphanumericInputFilter(), InputFilter.LengthFilter(45))

        binding.viewIssuanceDate.setContentHint(getString(LR.string.please_select))
        binding.viewExpirationDate.setContentHint(getString(LR.string.please_select))

        typeAdapter.setList(documentTypes)
        binding.viewSelect.initData(typeAdapter)

        formWatcher.setItems(
            binding.viewSelect, binding.viewSerialNumber, binding.viewIssuanceDate, binding.viewExpirationDate,
        ).setView(binding.tvNext).setAction {

            val selected = documentTypes.find { it.isSelected }
            viewModel.uploadDocumentTypeChangeLiveData.postValue(selected)
            // With no selected type, selected?.typeId is null and toString() stores the text
            // "null".
            viewModel.poiParamsMap["idType"] = selected?.typeId.toString()
            viewModel.poiParamsMap["idNumber"] = binding.viewSerialNumber.text()
            viewModel.poiParamsMap["poiIssuedDate"] = binding.viewIssuanceDate.text()
            viewModel.poiParamsMap["poiValidUntil"] = binding.viewExpirationDate.text()
            viewModel.requestPoiNumberVerify()
        }

        // Issuance is capped at the current moment, while expiration starts one day later, e.g.
        // 10:00 today allows expirations from 10:00 tomorrow.
        val calendar = Calendar.getInstance()
        binding.viewIssuanceDate.setMaxDate(calendar.timeInMillis)
        calendar.add(Calendar.DATE, 1)
        binding.viewExpirationDate.setMinDate(calendar.timeInMillis)
    }

    private fun onVerifyResult(result: Result<Unit?>?) {
        // A null result means no outcome was stored, so a generic retry toast is shown instead.
        if (result == null) {
            ToastHelper.show(
                StringResolver.getString(LR.string.data_exception_please_try_again_later),
            )
            return
        }
        result.exceptionOrNull()?.let {
            // A failure toasts the exception message, which may itself be null; success and
            // failure are exclusive, so only one branch runs.
            ToastHelper.show(it.message)
        }
        if (result.isSuccess) {
            viewModel.nextLiveData.postValue(2)
        }
    }

    companion object {
        fun createFragment() : KycPoiVerificationDocumentFragment {
            return KycPoiVerificationDocumentFragment()
        }
    }
}
