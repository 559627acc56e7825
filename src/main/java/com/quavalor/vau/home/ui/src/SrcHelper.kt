/*
 * Decides which verification step to open next from a "$"-separated list of method names, and
 * builds the list of other methods a user can switch to. nextVerify takes the first entry of the
 * list and splits it into method names. It stores the first name as sendCodeType on the request
 * bean and the whole split list as verifyList. It then opens face verification or the code screen,
 * or sends a code through OTPHelper. When no method is left, it posts a notice under the bean's
 * eventTag, closes both verification screens and clears OTPHelper references. switchMethodDataList
 * reads verifyList and sendCodeType from that same bean, so it only gives useful options after
 * nextVerify has filled them.
 */
package com.quavalor.vau.home.ui.src

import android.content.Context
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SwitchMethodBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.src.otp.OTPActivity
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import com.quavalor.vau.home.ui.src.pof.FaceVerificationActivity
import com.quavalor.vau.language.R
import unnamed.ActivityStack
import unnamed.ColorResUtils
import unnamed.DataEventBus
import unnamed.FlowBus
import unnamed.LogUtils
import unnamed.MaskUtils
import unnamed.NextVerifyEvent
import unnamed.UserInfoHolder

object SrcHelper {

    /**
     * Joins area code and number as "+<code> <phone>" before masking, e.g. code 84 and phone
     * 912345678 become "+84 912345678", which is then passed to MaskUtils.maskPhone.
     */
    fun getShowPhone(): String {
        val dialCode = UserInfoHolder.getAreaCode()  // 区号
        val phone = UserInfoHolder.getPhone()
        val s = "+$dialCode $phone"
        return MaskUtils.maskPhone(s)
    }

    fun getShowEmail(): String {
        return MaskUtils.maskEmail(UserInfoHolder.getEmail())
    }

    fun getShowGoogle(context: Context): String {
        return "Google ${context.getString(R.string.authenticator)}"
    }

    /**
     * Returns false for a null or empty list; otherwise returns true when any entry equals
     * element, ignoring case.
     */
    private fun containsIgnoreCase(list: List<String>?, element: String?): Boolean {
        if (list.isNullOrEmpty()) return false
        return list.any { it.equals(element, ignoreCase = true) }
    }

    fun nextVerify(context: Context, nextVerifyList: List<String>?, otpSendRequestBean: OTPSendRequestBean?) {
        // A null or empty list means nothing is left to verify, so it takes the same completion
        // path as the end of a chain.
        if (nextVerifyList.isNullOrEmpty()) {
            nextVerifyListIsNull(otpSendRequestBean)
            return
        }

        // 第一项按 "$" 拆分出所有验证方式
        val verVauList = nextVerifyList.firstOrNull()
            ?.split("$")
            ?.map { it.trim() }

        if (verVauList.isNullOrEmpty()) {
            nextVerifyListIsNull(otpSendRequestBean)
            return
        }

        // Only the first entry of nextVerifyList is used, with each name trimmed: " email $ phone"
        // becomes ["email", "phone"], so email is verified now and phone stays in verifyList as a
        // switch option.
        val currentMethod = verVauList.first()
        LogUtils.log("所有验证方式" + GsonUtil.toJson(verVauList) + "，首位需要验证的是" + currentMethod)

        // sendCodeType becomes null when the name matches no OTPVerifyType value; both fields are
        // written on the shared bean so that switchMethodDataList can read them later.
        otpSendRequestBean?.sendCodeType = getOTPVerifyType(currentMethod)
        otpSendRequestBean?.verifyList = verVauList

        // Names are compared with OTPVerifyType values ignoring case. DRABELIO opens face
        // verification, YDHM only sends a code through OTPHelper without opening a screen here,
        // and any other name opens the code-entry screen.
        when {
            OTPVerifyType.DRABELIO.value.equals(currentMethod, ignoreCase = true) -> {
                // 拉起人脸识别
                FaceVerificationActivity.open(context, otpSendRequestBean)
                // Runs right after the open call and asks ActivityStack to finish the face and
                // code screen classes.
                nextVerifyFinishAllActivity()
            }

            OTPVerifyType.YDHM.value.equals(currentMethod, ignoreCase = true) -> {
                OTPHelper.sendCode(otpSendRequestBean)
            }

            else -> {
                // 拉起输入验证码
                OTPActivity.open(context, otpSendRequestBean)
                nextVerifyFinishAllActivity()
            }
        }
    }

    /**
     * Returns the first entry whose value matches ignoring case, or null for null or unknown
     * input.
     */
    fun getOTPVerifyType(value: String?): OTPVerifyType? {
        return OTPVerifyType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }

    // 列表为空
    private fun nextVerifyListIsNull(sendRequest: OTPSendRequestBean?) {
        // The notice is posted only when a bean with a non-blank eventTag exists, and the same
        // OtpNoticeBean goes to both DataEventBus and FlowBus under that tag. Closing the screens
        // and clearing OTPHelper references happen in every case.
        if (sendRequest != null && sendRequest.eventTag.isNotBlank()) {
            val bean = OtpNoticeBean(sendRequest.srcId, sendRequest.businessId)
            DataEventBus.getInstance().post(DataEvent(sendRequest.eventTag, bean))
            // 这里发送eventbus 再处理
            FlowBus.postFlow(NextVerifyEvent(sendRequest.eventTag, bean))
        }
        nextVerifyFinishAllActivity()
        OTPHelper.clearReferences()
    }

    // 关掉所有验证界面
    fun nextVerifyFinishAllActivity() {
        ActivityStack.getInstance().finishActivity(FaceVerificationActivity::class.java)
        ActivityStack.getInstance().finishActivity(OTPActivity::class.java)
    }

    /**
     * Options follow verifyList order, and the method in sendCodeType is skipped. A null bean or
     * null list gives an empty result, names matching no branch add nothing, and a repeated name
     * adds a repeated option.
     */
    fun switchMethodDataList(
        context: Context,
        otpSendRequestBean: OTPSendRequestBean?
    ): List<SwitchMethodBean> {

        val verVauList: List<String>? = otpSendRequestBean?.verifyList

        val verifyType = otpSendRequestBean?.sendCodeType

        val list = ArrayList<SwitchMethodBean>()

        verVauList?.forEach { item ->
            when {
                item.equals("google", ignoreCase = true)
                        && verifyType != OTPVerifyType.GOOGLE -> {
                    list.add(
                        SwitchMethodBean(
                            "Google",
                            OTPVerifyType.GOOGLE,
                            getShowGoogle(context),
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchGoogle)
                        )
                    )
                }

                item.equals("email", ignoreCase = true)
                        && verifyType != OTPVerifyType.EMAIL -> {
                    list.add(
                        SwitchMethodBean(
                            context.getString(R.string.email),
                            OTPVerifyType.EMAIL,
                            context.getString(R.string.send_to_x_for_verification, getShowEmail()),
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchEmail)
                        )
                    )
                }

                item.equals("whatsapp", ignoreCase = true)
                        && verifyType != OTPVerifyType.WHATSAPP -> {
                    list.add(
                        SwitchMethodBean(
                            "WhatsApp", OTPVerifyType.WHATSAPP, "",
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchWhatsapp)
                        )
                    )
                }

                item.equals("zalo", ignoreCase = true)
                        && verifyType != OTPVerifyType.ZALO -> {
                    list.add(
                        SwitchMethodBean(
                            "Zalo", OTPVerifyType.ZALO, "",
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchZalo)
                        )
                    )
                }

                item.equals("drabelio", ignoreCase = true)
                        && verifyType != OTPVerifyType.DRABELIO -> {
                    list.add(
                        SwitchMethodBean(
                            context.getString(R.string.face_recognition),
                            OTPVerifyType.DRABELIO,
                            context.getString(R.string.use_third_party_identification),
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchDrabelio)
                        )
                    )
                }

                // Phone and voice share one option slot, so phone is hidden while either of them
                // is the current method.
                item.equals("phone", ignoreCase = true)
                        && verifyType != OTPVerifyType.PHONE
                        && verifyType != OTPVerifyType.VOICE -> {
                    list.add(
                        SwitchMethodBean(
                            context.getString(R.string.phone),
                            OTPVerifyType.PHONE,
                            context.getString(R.string.send_to_x_for_verification, getShowPhone()),
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchPhone)
                        )
                    )
                }

                // Voice is offered only when no "phone" entry exists. For example,
                // ["email","phone","voice"] with EMAIL current yields email-free options phone
                // only, while ["email","voice"] yields a voice option under the phone title.
                item.equals("voice", ignoreCase = true)
                        && !containsIgnoreCase(verVauList, "phone")
                        && verifyType != OTPVerifyType.PHONE
                        && verifyType != OTPVerifyType.VOICE -> {
                    list.add(
                        SwitchMethodBean(
                            context.getString(R.string.phone),
                            OTPVerifyType.VOICE,
                            context.getString(R.string.send_to_x_for_verification, getShowPhone()),
                            ColorResUtils.getAttrResId(context, CommonR.attr.imgOtpSwitchPhone)
                        )
                    )
                }
            }
        }

        return list
    }


}
