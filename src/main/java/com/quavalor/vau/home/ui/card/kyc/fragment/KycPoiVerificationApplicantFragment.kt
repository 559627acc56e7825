/*
 * Shows the applicant's first-name and last-name step of a POI verification flow, using a view
 * model shared with the host activity. One observer fills both inputs from an earlier submission
 * result, and when that result has neither name it asks the view model for first-step data
 * instead. A second observer fills the inputs from that data. Filled inputs are locked and greyed,
 * and a reason banner shows when the submission carries a reason. Pressing next copies both names
 * into the view model's parameter map and then posts step 1.
 */
package com.quavalor.vau.home.ui.card.kyc.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationApplicantBinding
import com.quavalor.vau.home.ui.card.kyc.vm.KycPoiVerificationViewModel
import unnamed.ColorResUtils
import unnamed.VerifyButtonController

/**
 * Description: POI 认证申请人姓名信息
 */
class KycPoiVerificationApplicantFragment :
    BaseMvvmBindingFragment<FragmentKycPoiVerificationApplicantBinding>() {

    /**
     * activityViewModels scopes this view model to the host activity, so poiParamsMap and
     * nextLiveData are the instances held at activity level.
     */
    private val viewModel by activityViewModels<KycPoiVerificationViewModel>()
    private var verifyHandler = VerifyButtonController()

    companion object {
        fun newInstance(): KycPoiVerificationApplicantFragment {
            return KycPoiVerificationApplicantFragment()
        }
    }

    override fun createObserver() {
        // A request is made only when both names are null or empty; one non-empty name is enough
        // to use the submitted data.
        viewModel.poiProofResultLiveData.observe(this) { bean ->
            if (bean?.walletPoi?.value?.firstName.isNullOrEmpty() &&
                bean?.walletPoi?.value?.lastName.isNullOrEmpty()
            ) {
                // 没有已提交的姓名时请求第一步数据
                viewModel.requestPoiFirstStepDataApi()
            } else {
                mBinding.viewEtFirstName.setText(bean?.walletPoi?.value?.firstName ?: "")
                mBinding.viewEtLastName.setText(bean?.walletPoi?.value?.lastName ?: "")
                enableEt()
                bean?.walletPoi?.let { poi ->
                    val reason = when {
                        poi.status == "1" && poi.pending_reason == "7" -> {
                            poi.custom_pending_reason
                        }

                        poi.status == "3" -> {
                            poi.processedNotes
                        }

                        else -> {
                            poi.pending_reason_text
                        }
                    }
                    if (reason.isNullOrEmpty()) {
                        // gone
                        mBinding.inRejectReason.llReasonContainer.visibility = View.GONE
                    } else {
                        // visible
                        mBinding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                        mBinding.inRejectReason.tvReason.text = reason
                    }
                }
            }
        }
        // A null bean leaves both fields empty, so enableEt then locks neither field.
        viewModel.poiDataSyncResultLiveData.observe(this) { bean ->
            mBinding.viewEtFirstName.setText(bean?.firstName ?: "")
            mBinding.viewEtLastName.setText(bean?.lastName ?: "")
            enableEt()
        }
    }

    override fun initView() {
        verifyHandler.addEditTexts(
            mBinding.viewEtFirstName,
            mBinding.viewEtLastName
        ).setButton(mBinding.tvNext)
            .setClickListener {

                // Both names are stored before the value is posted, so whatever observes
                // nextLiveData finds them in the map.
                viewModel.poiParamsMap["firstName"] = mBinding.viewEtFirstName.text()
                viewModel.poiParamsMap["lastName"] = mBinding.viewEtLastName.text()

                viewModel.nextLiveData.postValue(1)
            }
    }

    // 已有内容的输入框设为不可编辑
    private fun enableEt() {
        // Each field is locked on its own, so an empty field stays editable. The context is cast
        // to Activity, so this must run while the fragment is attached to an activity.
        if (mBinding.viewEtFirstName.text().isNotEmpty()) {
            mBinding.viewEtFirstName.setEnableEdit(false)
            mBinding.viewEtFirstName.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
            mBinding.viewEtFirstName.setEditTextColor(
                ColorResUtils.getAttrColor(
                    context as Activity,
                    R.attr.color_c731e1e1e_c61ffffff
                )
            )
        }
        if (mBinding.viewEtLastName.text().isNotEmpty()) {
            mBinding.viewEtLastName.setEnableEdit(false)
            mBinding.viewEtLastName.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
            mBinding.viewEtLastName.setEditTextColor(
                ColorResUtils.getAttrColor(
                    context as Activity,
                    R.attr.color_c731e1e1e_c61ffffff
                )
            )
        }
    }
}
