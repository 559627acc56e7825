/*
 * Shows a two-level account verification screen from the audit status held by the activity-scoped
 * AuthViewModel. initListener subscribes to accountStatusLiveData, and each value flows through
 * updateAuditStatus into updateLv1Status and then updateLv2Status, which set the status text,
 * status icons and the "verify now" buttons. Lv1 writes its button visibility into the shared view
 * model, and Lv2 reads it back, so Lv1 must be updated first. The two buttons open either a KYC
 * dialog or the SumSub flow, and each one logs an analytics event.
 */
package com.quavalor.vau.user.authentication

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.user.databinding.FragmentAuthStandardBinding
import com.quavalor.vau.user.sumsub.SumSubJumpHelper
import unnamed.ColorResUtils
import unnamed.MobAgent
import unnamed.ServiceManager
import unnamed.TextViewHelper
import unnamed.clickWithTrigger

/**
 * 普通用户认证
 *
 */
@StabilityInferred(parameters = 0)
class AuthStandardFragment: BaseMvvmBindingFragment<FragmentAuthStandardBinding>() {

    companion object {
        fun newInstance() = AuthStandardFragment()
    }

    override fun initView() {

    }

    /**
     * A null value returns early and leaves the previous UI in place. Lv1 runs before Lv2 because
     * Lv2 reads the isLv1VerifyNowShow flag that Lv1 has just written.
     */
    private fun updateAuditStatus(data: AuditStatusData.Obj?) {
        if (data == null) return
        updateLv1Status(data)
        updateLv2Status(data)
    }


    private fun updateLv1Status(data: AuditStatusData.Obj) {
        mBinding.tvLv1Per1.applyAccentColor()
        mBinding.tvLv1Per2.applyAccentColor()
        // Lv1 status codes map as follows: "0"/"4" is under review, "1" is verified, "2"/"9" is
        // rejected, and "3"/"-1" is unverified. Any other code also reads Unverified, but the
        // button stays hidden. Each branch copies the button's visibility into the view model; for
        // example, "9" shows the button and sets the flag to true.
        when (data.accountAuditStatus) {
            // 审核中
            "0", "4" -> {
                TextViewHelper.setText(mBinding.tvLv1VerifiedStatus, "Under Review")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re1, "orange")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re2, "orange")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re3, "orange")
                mBinding.tvLv1VerifyNow.visibility = View.GONE
                // The flag is read from the view after its visibility is set, so it always matches
                // what is on screen.
                viewModel.isLv1VerifyNowShow = mBinding.tvLv1VerifyNow.visibility == View.VISIBLE
            }
            // 审核通过
            "1" -> {
                TextViewHelper.setText(mBinding.tvLv1VerifiedStatus, "Verified")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re1, "green")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re2, "green")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re3, "green")
                mBinding.tvLv1VerifyNow.visibility = View.GONE
                viewModel.isLv1VerifyNowShow = mBinding.tvLv1VerifyNow.visibility == View.VISIBLE
            }
            // 审核驳回
            "2", "9" -> {
                TextViewHelper.setText(mBinding.tvLv1VerifiedStatus, "Rejected")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re1, "Rejected")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re2, "Rejected")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re3, "Rejected")
                mBinding.tvLv1VerifyNow.visibility = View.VISIBLE
                viewModel.isLv1VerifyNowShow = mBinding.tvLv1VerifyNow.visibility == View.VISIBLE
            }
            // 未认证
            "3", "-1" -> {
                TextViewHelper.setText(mBinding.tvLv1VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re1, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re2, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re3, "grey")
                mBinding.tvLv1VerifyNow.visibility = View.VISIBLE
                viewModel.isLv1VerifyNowShow = mBinding.tvLv1VerifyNow.visibility == View.VISIBLE
            }
            else -> {
                TextViewHelper.setText(mBinding.tvLv1VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re1, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re2, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvLv1Re3, "grey")
                // An unknown code hides the Lv1 button and so leaves the flag false, which lets
                // Lv2 offer its own button.
                mBinding.tvLv1VerifyNow.visibility = View.GONE
                viewModel.isLv1VerifyNowShow = mBinding.tvLv1VerifyNow.visibility == View.VISIBLE
            }
        }
    }



    /** 更新 Lv2 状态UI */
    private fun updateLv2Status(data: AuditStatusData.Obj) {
        mBinding.tvTitleLv2Trade.applyAccentColor()
        // Lv2 uses its own code set and does not follow Lv1's: "2" is verified, "3" is rejected
        // and "1" is unverified. Its button is offered only for rejected, unverified or unknown
        // codes, and only while the Lv1 button is hidden.
        when (data.poiAuditStatus) {
            // 审核中
            "0", "4" -> {
                TextViewHelper.setText(mBinding.tvTitleLv2VerifiedStatus, "Under Review")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re1, "orange")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re2, "orange")
                mBinding.tvLv2VerifyNow.visibility = View.GONE
            }
            // 审核通过
            "2" -> {
                TextViewHelper.setText(mBinding.tvTitleLv2VerifiedStatus, "Verified")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re1, "green")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re2, "green")
                mBinding.tvLv2VerifyNow.visibility = View.GONE
            }
            // 审核驳回
            "3" -> {
                TextViewHelper.setText(mBinding.tvTitleLv2VerifiedStatus, "Rejected")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re1, "Rejected")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re2, "Rejected")
                // Example: with Lv1 "2" (button shown, flag true) and Lv2 "3", the Lv2 button is
                // hidden, so only one "verify now" button shows at a time.
                mBinding.tvLv2VerifyNow.visibility = if (viewModel.isLv1VerifyNowShow) View.GONE else View.VISIBLE
            }
            // 未认证
            "1" -> {
                TextViewHelper.setText(mBinding.tvTitleLv2VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re1, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re2, "grey")
                mBinding.tvLv2VerifyNow.visibility = if (viewModel.isLv1VerifyNowShow) View.GONE else View.VISIBLE
            }
            else -> {
                TextViewHelper.setText(mBinding.tvTitleLv2VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re1, "grey")
                AuthenticationActivity.setStatusIcon(mBinding.tvTitleLv2Re2, "grey")
                mBinding.tvLv2VerifyNow.visibility = if (viewModel.isLv1VerifyNowShow) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Tints the start compound drawable, if one is present, and the text with the same theme
     * attribute colour. It calls requireContext, so the fragment must be attached when this runs.
     */
    fun TextView.applyAccentColor() {
        compoundDrawablesRelative[0]?.apply {
            setTint(ColorResUtils.getAttrColor(requireContext(), R.attr.color_c1e1e1e_cebffffff))
        }
        setTextColor(ColorResUtils.getAttrColor(requireContext(), R.attr.color_c1e1e1e_cebffffff))
    }

    override fun initListener() {
        super.initListener()
        // Each value emitted by the view model is rendered through updateAuditStatus for as long
        // as this fragment's lifecycle is active.
        viewModel.accountStatusLiveData.observe(this, this::updateAuditStatus)
        // The KYC dialog opens only when SpManager allows it, the fragment has an activity and the
        // provider service resolves. The click event is logged in every case.
        mBinding.tvLv1VerifyNow.clickWithTrigger(1000) {
            if (SpManager.isShowKycVerify()) {
                activity?.let { activity ->
                    ServiceManager.getService(KycVerifyProvider::class.java)?.showKycDialog(
                        activity, mapOf("code" to "2")
                    )
                }
            }
            MobAgent.onEvent("register_live_lvl1_button_click", mapOf("Position" to "Profile_info"))
        }
        // Starts SumSub verification at level "2" and then logs the Lv2 click event.
        mBinding.tvLv2VerifyNow.clickWithTrigger(1000) {
            SumSubJumpHelper.startSumSubVerify(requireContext(), verifyLevel = "2")
            MobAgent.onEvent("register_live_lvl2_button_click", mapOf("Position" to "Profile_info"))
        }

    }

    /**
     * Scoped to the activity, so the audit status and the Lv1 flag are shared with the activity
     * and with other fragments that use AuthViewModel.
     */
    private val viewModel by activityViewModels<AuthViewModel>()


}
