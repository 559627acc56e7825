/*
 * Shows the proof-of-identity document step of the KYC flow, where the user picks ID card or
 * passport and enters a serial number, an issuance date and an expiration date. initView sets up
 * the inputs, and verifyHandler calls the verify callback. That callback writes the entered values
 * into the shared view model's poiParamsMap and then asks for verification. createObserver
 * pre-fills the fields from a previously loaded proof result. It also listens for verify events
 * and moves the flow on when the result is a success.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationDocumentBinding
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.language.R as LanguageR
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.ColorResUtils
import unnamed.DateUtil
import unnamed.ResourceUtil
import unnamed.SelectAdapter
import unnamed.SelectItem
import unnamed.SerialInputFilter
import unnamed.ToastUtil
import unnamed.VerifyButtonController

class KycPoiVerificationDocumentFragment : BaseMvvmBindingFragment<FragmentKycPoiVerificationDocumentBinding>() {


    /**
     * Scoped to the activity, so poiParamsMap, nextLiveData and uploadDocumentTypeChangeLiveData
     * are shared with the other steps of the flow.
     */
    private val viewModel: KycPoiVerificationViewModel by activityViewModels()
    private var verifyHandler = VerifyButtonController()

    private val selectAdapter: SelectAdapter by lazy {
        SelectAdapter()
    }
    private val idCardIcon: Int by lazy {
        ColorResUtils.getAttrColor(requireContext(), R.attr.imgKycAbnormalIdCardIcon)
    }
    private val passportIcon: Int by lazy {
        ColorResUtils.getAttrColor(requireContext(), R.attr.imgKycAbnormalPassportIcon)
    }
    /**
     * The third SelectItem argument is the type sent as idType, so ID card gives "1" and passport
     * gives "2"; onVerify reads the user's choice from each item's isSelected flag.
     */
    private val dataList: MutableList<SelectItem> by lazy {
        mutableListOf(
            SelectItem(idCardIcon, getString(LanguageR.string.id_card), 1),
            SelectItem(passportIcon, getString(LanguageR.string.passport), 2),

        )
    }


    companion object {
        fun newInstance(): KycPoiVerificationDocumentFragment {
            return KycPoiVerificationDocumentFragment()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {




        viewModel.poiProofResultLiveData.observe(this) {
            // The stored dates are epoch-millisecond strings shown as yyyy-MM-dd; a null field
            // becomes an empty string rather than leaving old text in place.
            it?.walletPoi?.value?.let { value ->
                mBinding.viewSelect.setSelectByType(value.idType)
                mBinding.viewSerialNumber.setText(value.idNumber ?: "")
                mBinding.viewIssuanceDate.setText(
                    value.poiIssuedDate?.let { DateUtil.format(it.toLong(), "yyyy-MM-dd") } ?: ""
                )
                mBinding.viewExpirationDate.setText(
                    value.poiValidUntil?.let { DateUtil.format(it.toLong(), "yyyy-MM-dd") } ?: ""
                )
                val status = it.walletPoi?.status == "1"
                val pendingReason = it.walletPoi?.pending_reason == "7"
                // Picks the reason text: custom_pending_reason when status is "1" and
                // pending_reason is "7", processedNotes when status is "3", otherwise
                // pending_reason_text.
                val customPendingReason =
                    if (status && pendingReason) {
                        it.walletPoi?.custom_pending_reason
                    } else if (it.walletPoi?.status == "3") {
                        it.walletPoi?.processedNotes
                    } else {
                        it.walletPoi?.pending_reason_text
                    }
                // A null or empty reason hides the whole reason block instead of showing an empty
                // label.
                if (customPendingReason.isNullOrEmpty()) {
                    mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
                } else {
                    mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                    mBinding.inRejectReason.tvReason.text = customPendingReason
                }

            }
        }

        // Collects only while the fragment is resumed; repeatOnLifecycle restarts collection on
        // each resume. The event carries no data, so the outcome is read from
        // viewModel.verifyResult.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.verifyEvent.collect {
                    handleVerifyResult(viewModel.verifyResult)
                }
            }
        }

    }

    override fun initListener() {
        mBinding.viewIssuanceDate.setClickListener {

            KeyboardUtil.hideKeyboard(context as Activity?)
        }
        mBinding.viewExpirationDate.setClickListener {

            KeyboardUtil.hideKeyboard(context as Activity?)

        }
        mBinding.viewSelect.setOnItemClickListener {


        }

    }

    override fun initView() {
        mBinding.viewSerialNumber.setTitle(getString(LanguageR.string.fill_in_id_serial_number))

        // Index 0 applies SerialInputFilter and index 1 caps the serial number at 45 characters.
        mBinding.viewSerialNumber.setEditFilters(
            Array<InputFilter>(2) {
                if (it == 0) {
                    SerialInputFilter()
                } else {
                    InputFilter.LengthFilter(45)
                }
            }
        )
        mBinding.viewIssuanceDate.setContentHint(getString(LanguageR.string.please_select))
        mBinding.viewExpirationDate.setContentHint(getString(LanguageR.string.please_select))
        // The adapter gets its list before initData hands it to the selector view.
        selectAdapter.setList(dataList)
        mBinding.viewSelect.initData(selectAdapter)


        // verifyHandler is bound to the four inputs and the next button, and it runs the callback
        // below.
        verifyHandler.bind(
            mBinding.viewSelect,
            mBinding.viewSerialNumber,
            mBinding.viewIssuanceDate,
            mBinding.viewExpirationDate
        )
            .setNextButton(mBinding.tvNext)
            .setOnVerify {


                val selected =
                    dataList.firstOrNull { it.isSelected }
                viewModel.uploadDocumentTypeChangeLiveData.postValue(selected)


                // The type is converted to a string, so the passport choice stores "2" and no
                // selection stores "null". All four entries are written before
                // requestPoiNumberVerify is called.
                viewModel.poiParamsMap.put("idType", selected?.type.toString())
                viewModel.poiParamsMap.put("idNumber", mBinding.viewSerialNumber.text())
                viewModel.poiParamsMap.put("poiIssuedDate", mBinding.viewIssuanceDate.text())
                viewModel.poiParamsMap.put("poiValidUntil", mBinding.viewExpirationDate.text())

                viewModel.requestPoiNumberVerify()


            }
        //发行日期
        val currentDate = Calendar.getInstance()
        //今天,发行日期选择今天之前
        mBinding.viewIssuanceDate.setMaxDate(currentDate.timeInMillis)

        //过期日期选择的明天开始的日期
        currentDate.add(Calendar.DATE, 1)
        // The same Calendar was moved forward one day after the issuance maximum was read, so this
        // order matters. If today is day D, issuance can go up to D and expiration starts at D+1,
        // at the same time of day.
        mBinding.viewExpirationDate.setMinDate(currentDate.timeInMillis)


    }

    /**
     * A null result shows a generic retry toast, a failure shows the exception message, and only a
     * success posts step 2 to nextLiveData.
     */
    private fun handleVerifyResult(verifyResult: Result<Unit>?) {
        if (verifyResult == null) {
            ToastUtil.show(ResourceUtil.getString(LanguageR.string.data_exception_please_try_again_later))
            return
        }
        verifyResult.exceptionOrNull()?.let {
            ToastUtil.show(it.message)
        }
        if (verifyResult.isSuccess) {

            viewModel.nextLiveData.postValue(2)

        }
    }

}
