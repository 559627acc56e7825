/*
 * Moves a user through a chain of verification methods and builds the alternatives offered at each
 * step. dispatchVerification splits the first list entry on "$" and writes the parsed first method
 * and the full list into the shared OTPSendRequestBean. It then opens the face, passkey or OTP
 * screen, or sends a code directly. When no methods remain, notifyAndFinish posts the bean's
 * identifiers on the event bus under its eventTag, closes the verification screens and clears the
 * controller. buildSwitchMethods reads the verifyList and sendCodeType that dispatch wrote, so
 * dispatch has to run first for a bean to offer any alternatives.
 */
package unnamed

import android.content.Context

import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SwitchMethodBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.src.otp.OTPActivity
import com.quavalor.vau.user.src.passkey.PasskeyVerificationActivity
import com.quavalor.vau.user.src.pof.FaceVerificationActivity

/**
 * OTP验证公共方法
 */
object OtpVerifyHelper {
    /**
     * Returns false for a null or empty list; otherwise compares ignoring case, so ["Phone"] with
     * "phone" gives true.
     */
    fun containsValueIgnoreCase(list: List<String>?, value: String): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        for (item in list) {
            if (item.equals(value, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * 根据验证字符串，获取有效的OTP验证类型
     */
    fun findVerifyType(verify: String?): OTPVerifyType? {
        // A null input or a string that matches no entry's value gives null.
        return OTPVerifyType.entries
            .firstOrNull { it.value.equals(verify, ignoreCase = true) }
    }

    /**
     * 获取手机号的验证提示，如果没有则使用用户手机号
     */
    fun getPhoneHint(data: OTPSendRequestBean?): String {
        val maskedPhone = data?.maskedPhone
        // The masked phone from the request is preferred. Otherwise the number is built from the
        // session as "+", area code, space, phone, for example "+86 13800000000", and then masked.
        return if (!maskedPhone.isNullOrEmpty()) {
            maskedPhone
        } else {
            InputValidator.maskPhone("+${UserSession.getAreaCode()} ${UserSession.getPhone()}")
        }
    }

    /**
     * 获取邮箱的验证提示，如果没有则使用用户邮箱
     */
    fun getEmailHint(data: OTPSendRequestBean?): String {
        val maskedEmail = data?.maskedEmail
        // The masked email from the request is preferred; otherwise the session email is masked.
        return if (!maskedEmail.isNullOrEmpty()) {
            maskedEmail
        } else {
            InputValidator.maskEmail(UserSession.getEmail())
        }
    }

    /**
     * 分发验证方式
     */
    fun dispatchVerification(context: Context, verify: List<String>?, otpData: OTPSendRequestBean?) {
        // An empty or null list means nothing is left to verify, so the flow ends here.
        if (verify.isNullOrEmpty()) {
            notifyAndFinish(otpData)
            return
        }

        // Only the first element is read. It holds every method joined by "$", so "drabelio$phone"
        // becomes ["drabelio", "phone"], and "drabelio" is handled now.
        val verifyStr = verify.firstOrNull()
        val verifyList = verifyStr?.split("$")?.map { it.trim() }
        // split always returns at least one element, so this branch is reached only when the first
        // entry is null. An empty string gives [""], which matches no branch below and ends in the
        // OTP screen.
        if (verifyList.isNullOrEmpty()) {
            notifyAndFinish(otpData)
            return
        }

        val currentFirst = verifyList.firstOrNull()

        // 记录日志
        Logger4.verbose("所有验证方式${GsonUtil.toJson(verifyList)}，首位需要验证的是${currentFirst}")

        // 更新数据
        otpData?.let {
            // sendCodeType becomes null when the first method matches no OTPVerifyType value.
            it.sendCodeType = findVerifyType(currentFirst)
            it.verifyList = verifyList
        }

        // 跳转到对应验证页
        when {
            // Each branch compares the enum value with the first method, ignoring case. Every
            // branch that opens a screen then closes the tracked instances of all three
            // verification screens.
            OTPVerifyType.DRABELIO.value.equals(currentFirst, ignoreCase = true) -> {
                FaceVerificationActivity.start(context, otpData)
                finishVerificationActivities()
            }

            OTPVerifyType.YDHM.value.equals(currentFirst, ignoreCase = true) -> {
                // This method sends its code through the controller and leaves the current screen
                // open.
                OtpVerifyController.sendOtpCode(otpData)
                // 不关闭页面
            }

            OTPVerifyType.PASSKEY_OTHERS.value.equals(currentFirst, ignoreCase = true) -> {
                PasskeyVerificationActivity.start(context, otpData)
                finishVerificationActivities()
            }

            else -> {
                // Any method not matched above, including null, opens the OTP screen.
                OTPActivity.start(context, otpData)
                finishVerificationActivities()
            }
        }
    }

    /**
     * 结束所有验证相关页面
     */
    fun finishVerificationActivities() {
        // Finishes the tracked instances of all three verification screen classes.
        ActivityTracker.instance.finishActivitiesOf(FaceVerificationActivity::class.java)
        ActivityTracker.instance.finishActivitiesOf(OTPActivity::class.java)
        ActivityTracker.instance.finishActivitiesOf(PasskeyVerificationActivity::class.java)
    }

    /**
     * 通知结果并关闭
     */
    fun notifyAndFinish(otpData: OTPSendRequestBean?) {
        // The event is posted only when eventTag is non-null and not blank, and it carries srcId,
        // businessId and passThrough. Screens are closed and the controller is cleared either way.
        otpData?.eventTag?.takeIf { it.isNotBlank() }?.let {
            AppEventBus.post(
                EventMessage(it, OtpNoticeBean(otpData.srcId, otpData.businessId, otpData.passThrough))
            )
        }
        finishVerificationActivities()
        OtpVerifyController.clearAll()
    }

    /**
     * 备用验证方式
     */
    fun buildSwitchMethods(context: Context, otpData: OTPSendRequestBean?): List<SwitchMethodBean> {
        // Builds one item per recognised entry in verifyList, in list order and matched ignoring
        // case. The method now in use is skipped so that only alternatives appear, unknown entries
        // are ignored, and each repeated entry adds another item.
        val verify = otpData?.verifyList
        val currentVerifyType = otpData?.sendCodeType
        val items = mutableListOf<SwitchMethodBean>()
        verify?.let { verifyList ->
            for (item in verifyList) {
                when {
                    // Google, WhatsApp, Zalo and passkey items have an empty subtitle; email and
                    // phone items show the masked address.
                    item.equals("google", true) &&
                            currentVerifyType != OTPVerifyType.GOOGLE -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.authenticator_app),
                            OTPVerifyType.GOOGLE,
                            "",
                            UserR.drawable.ic_otp_switch_verification_authenticator_app_line
                        )
                    )

                    item.equals("email", true) &&
                            currentVerifyType != OTPVerifyType.EMAIL -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.email),
                            OTPVerifyType.EMAIL,
                            context.getString(R.string.send_to_x_for_verification, getEmailHint(otpData)),
                            UserR.drawable.ic_otp_switch_verification_mail_line
                        )
                    )

                    item.equals("whatsapp", true) &&
                            currentVerifyType != OTPVerifyType.WHATSAPP -> items.add(
                        SwitchMethodBean(
                            "WhatsApp",
                            OTPVerifyType.WHATSAPP,
                            "",
                            UserR.drawable.ic_otp_switch_verification_whatsapp_line
                        )
                    )

                    item.equals("zalo", true) &&
                            currentVerifyType != OTPVerifyType.ZALO -> items.add(
                        SwitchMethodBean(
                            "Zalo",
                            OTPVerifyType.ZALO,
                            "",
                            UserR.drawable.ic_otp_switch_verification_zalo_line
                        )
                    )

                    item.equals("drabelio", true) &&
                            currentVerifyType != OTPVerifyType.DRABELIO -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.face_recognition),
                            OTPVerifyType.DRABELIO,
                            context.getString(R.string.use_third_party_identification),
                            UserR.drawable.ic_otp_switch_verification_face_verify_line
                        )
                    )

                    item.equals(OTPVerifyType.PASSKEY_OTHERS.value, true) &&
                            currentVerifyType != OTPVerifyType.PASSKEY_OTHERS -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.passkey),
                            OTPVerifyType.PASSKEY_OTHERS,
                            "",
                            UserR.drawable.ic_otp_switch_verification_key_line
                        )
                    )

                    // Phone and voice share one phone item, so it is hidden when the current
                    // method is either of them.
                    item.equals("phone", ignoreCase = true) &&
                            currentVerifyType != OTPVerifyType.PHONE && currentVerifyType != OTPVerifyType.VOICE -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.phone),
                            OTPVerifyType.PHONE,
                            context.getString(R.string.send_to_x_for_verification, getPhoneHint(otpData)),
                            UserR.drawable.ic_otp_switch_verification_phone_line
                        )
                    )

                    // Voice is offered only when the list has no phone entry. For example,
                    // ["google","phone","voice"] with current GOOGLE yields a single phone item of
                    // type PHONE.
                    item.equals("voice", ignoreCase = true) &&
                            !containsValueIgnoreCase(verify, "phone") &&
                            currentVerifyType != OTPVerifyType.PHONE &&
                            currentVerifyType != OTPVerifyType.VOICE -> items.add(
                        SwitchMethodBean(
                            context.getString(R.string.phone),
                            OTPVerifyType.VOICE,
                            context.getString(R.string.send_to_x_for_verification, getPhoneHint(otpData)),
                            UserR.drawable.ic_otp_switch_verification_phone_line
                        )
                    )
                }
            }
        }
        return items
    }
}
