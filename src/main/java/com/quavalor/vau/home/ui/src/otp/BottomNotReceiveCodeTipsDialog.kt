/*
 * Bottom sheet shown when a verification code did not arrive, with hints for the current delivery
 * channel and a highlighted link to the help center. Builder creates it with a fixed title.
 * setContentView fills the link sentence and its click action, and setOtpType chooses the bullet
 * text for email, voice or any other channel.
 */
package com.quavalor.vau.home.ui.src.otp

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.user.databinding.DialogBottomNotReceiveCodeTipsBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import unnamed.BaseDialogBuilder

/**
 * Description: 有些手机收不到验证码，引导用户联系客服
 */
class BottomNotReceiveCodeTipsDialog(val mContext: Context, title: String) :
    BottomDialog<DialogBottomNotReceiveCodeTipsBinding>(
        mContext,
        DialogBottomNotReceiveCodeTipsBinding::inflate,
        title
    ) {

    override fun setContentView() {
        super.setContentView()
        // Highlight color passed to the link span below.
        val colorHighlight = ContextCompat.getColor(mContext, CommonR.color.ce35728)

        // The link phrase is inserted into the sentence, and the set call below uses the same
        // localized phrase, so both must stay in step.
        mContentBinding.tvLink.text = mContext.getString(
            R.string.if_the_issue_x_for_assistance,
            mContext.getString(R.string.contact_customer_support_link)
        )

        // Tapping the link starts HelpCenterActivity from the dialog's context and then dismisses
        // the dialog.
        mContentBinding.tvLink.set(
            mContext.getString(R.string.contact_customer_support_link),
            colorHighlight,
            false
        ) {
            // 跳转到联系客服页面
            mContext.startActivity(
                Intent(
                    mContext,
                    HelpCenterActivity::class.java
                )
            )
            dismissDialog()
        }
    }

    /**
     * Email gets three hints and voice gets two. Every other value, including null, gets two hints
     * with the text-message wording. Each hint starts with the same space-and-bullet prefix, and
     * hints are separated by newlines.
     */
    fun setOtpType(otpType: OTPVerifyType?) {
        when (otpType) {
            OTPVerifyType.EMAIL ->
                mContentBinding.tvContent.text = StringBuilder()
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.confirm_that_your_email_address_is_correct))
                    .append("\n")
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.check_if_it_junk_folder))
                    .append("\n")
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.the_email_may_some_time))

            OTPVerifyType.VOICE ->
                mContentBinding.tvContent.text = StringBuilder()
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.confirm_that_your_phone_number_is_correct))
                    .append("\n")
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.the_voice_call_may_some_time))

            else ->
                mContentBinding.tvContent.text = StringBuilder()
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.confirm_that_your_phone_number_is_correct))
                    .append("\n")
                    .append("\u2000\u2000•\u2000")
                    .append(mContext.getString(R.string.the_message_may_some_time))
        }
    }

    /**
     * Creates the dialog with the title taken from the activity's string resources.
     */
    class Builder(activity: Activity) :
        BaseDialogBuilder(activity) {
        override fun createDialog(context: Context): BottomDialog<DialogBottomNotReceiveCodeTipsBinding> {
            return BottomNotReceiveCodeTipsDialog(
                mContext = context,
                title = activity.getString(R.string.have_not_received_the_verification_code)
            )
        }

        fun build(): BottomNotReceiveCodeTipsDialog {
            // The cast relies on create() returning the dialog made by createDialog above.
            return super.create() as BottomNotReceiveCodeTipsDialog
        }
    }

}
