/*
 * Shows two verification rows, level 3 and bank, from audit status data that it observes on an
 * AuthViewModel shared with the host activity. initListener subscribes to accountStatusLiveData.
 * Each emission goes through applyAuditStatus, which updates the level 3 row from poaAuditStatus
 * and then the bank row from ibtPoaAuditStatus and ibtPoiAuditStatus. Each status maps to a label,
 * a set of AuthenticationActivity.setStatusIcon keys ("orange", "grey", "green" or "Rejected") and
 * the visibility of a verify button. The two buttons either start the SumSub flow with "3" or open
 * the bank verification web page.
 */
package com.quavalor.vau.user.authentication

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.user.databinding.FragmentAuthPlusBinding
import com.quavalor.vau.user.sumsub.SumSubJumpHelper
import unnamed.EventTracker
import unnamed.TextViewHelper
import unnamed.WebUrls
import unnamed.clickNoRepeat

class AuthPlusFragment : BaseMvvmBindingFragment<FragmentAuthPlusBinding>() {

    /**
     * activityViewModels scopes this model to the host activity, so accountStatusLiveData and
     * isLv1VerifyNowShow are the same instances that other users of that activity-scoped model
     * see.
     */
    private val viewModel: AuthViewModel by activityViewModels()

    override fun initView() {

    }

    override fun initListener() {
        super.initListener()
        // The fragment is the lifecycle owner, so LiveData delivers values only while it is at
        // least started and drops the observer when it is destroyed.
        getAuthViewModel().accountStatusLiveData.observe(this, ::applyAuditStatus)

        mBinding.tvLv3VerifyNow.clickNoRepeat(1000L) {
            SumSubJumpHelper.startSumSubVerify(requireContext(), "3")
            // The tracking event is sent after the SumSub flow is started, on each click that
            // clickNoRepeat lets through, always tagged with position Profile_info.
            EventTracker.trackEvent(
                "register_live_lvl3_button_click",
                mapOf("Position" to "Profile_info")
            )
        }
        mBinding.tvBankVerifyNow.clickNoRepeat {
            NewHtmlActivity.openUrl(requireContext(), WebUrls.getBankVerifyUrl())
        }
    }

    fun getAuthViewModel() = viewModel

    private fun applyAuditStatus(data: AuditStatusData.Obj?) {
        // A null emission is ignored, so the views keep whatever the previous non-null emission
        // set.
        data?.run {
            updateLv3Status(this)
            updateBankStatus(this)
        }
    }

    fun updateBankStatus(data: AuditStatusData.Obj) {
        // The branches are checked in order and the first match wins. A pending review ("0" or
        // "4") on either document beats a rejection on the other, and a rejection beats
        // unverified. For example, POA "2" with POI "4" shows Under Review, and POA "3" with POI
        // "1" shows Rejected. Verified needs both fields to be "2". Any other mix, such as "2"
        // with null, reaches the default branch.
        when {
            // Under Review
            data.ibtPoaAuditStatus == "0" || data.ibtPoaAuditStatus == "4" ||
                    data.ibtPoiAuditStatus == "0" || data.ibtPoiAuditStatus == "4" -> {
                TextViewHelper.setText(mBinding.tvBankVerifiedStatus, "Under Review")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe1,
                    "orange"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe2,
                    "orange"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe3,
                    "orange"
                )
                mBinding.groupBank.setVisibility(View.VISIBLE)
                mBinding.tvBankVerifyNow.setVisibility(View.GONE)
            }

            // Rejected
            data.ibtPoaAuditStatus == "3" || data.ibtPoiAuditStatus == "3" -> {
                TextViewHelper.setText(mBinding.tvBankVerifiedStatus, "Rejected")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe1,
                    "Rejected"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe2,
                    "Rejected"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe3,
                    "Rejected"
                )
                mBinding.groupBank.setVisibility(View.VISIBLE)
                mBinding.tvBankVerifyNow.setVisibility(View.VISIBLE)
            }

            // Unverified
            data.ibtPoaAuditStatus == "1" || data.ibtPoiAuditStatus == "1" -> {
                TextViewHelper.setText(mBinding.tvBankVerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe1,
                    "grey"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe2,
                    "grey"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe3,
                    "grey"
                )
                mBinding.groupBank.setVisibility(View.VISIBLE)
                mBinding.tvBankVerifyNow.setVisibility(View.VISIBLE)
            }

            // Verified
            data.ibtPoaAuditStatus == "2" && data.ibtPoiAuditStatus == "2" -> {
                TextViewHelper.setText(mBinding.tvBankVerifiedStatus, "Verified")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe1,
                    "green"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe2,
                    "green"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvBankRe3,
                    "green"
                )
                mBinding.groupBank.setVisibility(View.VISIBLE)
                mBinding.tvBankVerifyNow.setVisibility(View.GONE)
            }

            // Default
            else -> {
                // Only the group is hidden here. The status text, the icons and tvBankVerifyNow
                // are left as an earlier emission set them.
                mBinding.groupBank.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Unlike the bank row, this row depends on a single field. Null or any value outside "0" to
     * "4" falls to the else branch and renders exactly like "1".
     */
    fun updateLv3Status(data: AuditStatusData.Obj) {
        // LV3: poaAuditStatus "0","1","2","3","4"
        when (data.poaAuditStatus) {
            // Under Review
            "0", "4" -> {
                TextViewHelper.setText(mBinding.tvLv3VerifiedStatus, "Under Review")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re1,
                    "orange"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re2,
                    "orange"
                )
                // Under Review and Verified hide the button whatever the value of
                // isLv1VerifyNowShow.
                mBinding.tvLv3VerifyNow.setVisibility(View.GONE)
            }

            // Unverified
            "1" -> {
                TextViewHelper.setText(mBinding.tvLv3VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re1,
                    "grey"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re2,
                    "grey"
                )
                // The button shows only while the view model's isLv1VerifyNowShow is false. The
                // Rejected and default branches use the same rule.
                mBinding.tvLv3VerifyNow.setVisibility(if (getAuthViewModel().isLv1VerifyNowShow) View.GONE else View.VISIBLE)
            }

            // Verified
            "2" -> {
                TextViewHelper.setText(mBinding.tvLv3VerifiedStatus, "Verified")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re1,
                    "green"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re2,
                    "green"
                )
                mBinding.tvLv3VerifyNow.setVisibility(View.GONE)
            }

            // Rejected
            "3" -> {
                TextViewHelper.setText(mBinding.tvLv3VerifiedStatus, "Rejected")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re1,
                    "Rejected"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re2,
                    "Rejected"
                )
                mBinding.tvLv3VerifyNow.setVisibility(if (getAuthViewModel().isLv1VerifyNowShow) View.GONE else View.VISIBLE)
            }

            // Default (null or other values)
            else -> {
                TextViewHelper.setText(mBinding.tvLv3VerifiedStatus, "Unverified")
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re1,
                    "grey"
                )
                AuthenticationActivity.setStatusIcon(
                    mBinding.tvLv3Re2,
                    "grey"
                )
                mBinding.tvLv3VerifyNow.setVisibility(if (getAuthViewModel().isLv1VerifyNowShow) View.GONE else View.VISIBLE)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments and returns a new instance on each call.
         */
        fun createFragment(): AuthPlusFragment {
            return AuthPlusFragment()
        }
    }


}
