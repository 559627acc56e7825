/*
 * Fills a KYC applicant name form with the first and last name and locks any field that already
 * holds text. The view model is shared with the host activity. Names arrive two ways: from the
 * proof result, where two empty names call requestPoiFirstStepDataApi instead, and from the
 * data-sync result. Both ways set the text before calling lockFilledFields. The next button, bound
 * to both fields, copies the names into poiParamsMap and posts 1 to nextLiveData.
 */
package com.quavalor.vau.wallet.card.kyc.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.card.kyc.vm.KycPoiVerificationViewModel
import com.quavalor.vau.wallet.databinding.FragmentKycPoiVerificationApplicantBinding
import unnamed.CheckGroupBinder
import unnamed.ColorResolver

/**
 * KYC 申请人姓名页：预填姓名，有值的姓名字段不可编辑
 */
class KycPoiVerificationApplicantFragment : BaseMvvmBindingFragment<FragmentKycPoiVerificationApplicantBinding>() {
    /**
     * Scoped to the activity, so poiParamsMap and nextLiveData written here stay on the same
     * instance the host activity gets.
     */
    private val viewModel: KycPoiVerificationViewModel by activityViewModels()

    private val inputValidator = CheckGroupBinder()

    override fun onInitDataFinished() {
        viewModel.poiProofResultLiveData.observe(viewLifecycleOwner) {
            // With safe calls, a null result or null walletPoi also counts as both names empty, so
            // it too starts the request.
            if (it?.walletPoi?.value?.firstName.isNullOrEmpty() && it?.walletPoi?.value?.lastName.isNullOrEmpty()) {
                // 如果都是空，后台需要联网获取姓名
                viewModel.requestPoiFirstStepDataApi()
            } else {
                // 正常处理 - 只有当姓名不为空时才显示
                binding.viewEtFirstName.setText(it?.walletPoi?.value?.firstName ?: "")
                binding.viewEtLastName.setText(it?.walletPoi?.value?.lastName ?: "")
                // Must follow setText, since locking reads the current text; a field set to ""
                // stays editable.
                lockFilledFields()
                // 显示状态原因
                it?.let { result ->
                    result.walletPoi?.let { walletPoi ->
                        val reason = when {
                            // Only status "1" paired with pending_reason "7" takes the custom
                            // reason; status "1" with any other pending_reason falls to
                            // pending_reason_text.
                            walletPoi.status == "1" && walletPoi.pending_reason == "7" -> {
                                // 直接显示后端返回的自定义信息
                                walletPoi.custom_pending_reason
                            }

                            walletPoi.status == "3" -> {
                                walletPoi.processedNotes
                            }

                            else -> {
                                walletPoi.pending_reason_text
                            }
                        }

                        // Both branches set visibility, so a later emission with no reason hides a
                        // box an earlier one showed.
                        if (reason.isNullOrEmpty()) {
                            binding.inRejectReason.llReasonContainer.visibility = View.GONE
                        } else {
                            binding.inRejectReason.llReasonContainer.visibility = View.VISIBLE
                            binding.inRejectReason.tvReason.text = reason
                        }
                    }
                }
            }
        }

        // 处理数据同步接口的结果
        viewModel.poiDataSyncResultLiveData.observe(viewLifecycleOwner) {
            // A null sync result clears both fields, and lockFilledFields then locks neither.
            binding.viewEtFirstName.setText(it?.firstName ?: "")
            binding.viewEtLastName.setText(it?.lastName ?: "")
            lockFilledFields() // 锁定有值的字段
        }
    }


    override fun initView() {
        inputValidator.setItems(binding.viewEtFirstName, binding.viewEtLastName).setView(binding.tvNext).setAction {
            // Read at click time, so the map gets whatever the fields hold then, locked or not.
            viewModel.poiParamsMap["firstName"] = binding.viewEtFirstName.text()
            viewModel.poiParamsMap["lastName"] = binding.viewEtLastName.text()
            viewModel.nextLiveData.postValue(1)
        }
    }

    /**
     * 强制锁定逻辑：有值就不让改
     */
    private fun lockFilledFields() {
        // The cast allows null, and that possibly null Activity goes straight to ColorResolver.
        val activity = context as Activity?
        if (binding.viewEtFirstName.text().isNotEmpty()) {
            // Nothing in this class re-enables a field, so a locked field stays locked for this
            // view.
            binding.viewEtFirstName.setEnableEdit(false)
            binding.viewEtFirstName.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
            binding.viewEtFirstName.setEditTextColor(
                ColorResolver.resolveColor(
                    activity, R.attr.color_c731e1e1e_c61ffffff
                )
            )
        }

        if (binding.viewEtLastName.text().isNotEmpty()) {
            binding.viewEtLastName.setEnableEdit(false)
            binding.viewEtLastName.setEditTextBg(R.drawable.draw_shape_solid_c1f1e1e1e_c1fffffff_r10)
            binding.viewEtLastName.setEditTextColor(
                ColorResolver.resolveColor(
                    activity, R.attr.color_c731e1e1e_c61ffffff
                )
            )
        }
    }


    companion object {
        /**
         * Takes no arguments; all data comes from the activity-scoped view model.
         */
        fun newInstance(): KycPoiVerificationApplicantFragment = KycPoiVerificationApplicantFragment()
    }
}
