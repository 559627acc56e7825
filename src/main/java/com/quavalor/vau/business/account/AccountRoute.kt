/*
 * Gathers path strings for account screens, all under the /account/ prefix, with the TFA ones
 * carrying their own notes.
 */
package com.quavalor.vau.business.account

import androidx.annotation.Keep

@Keep
object AccountRoute {

    const val LOGIN_PWD = "/account/login_pwd"
    const val SIGN_UP = "/account/sign_up"

    const val KYC_AUTH_CENTER = "/account/kyc_auth"


    const val BIND_PHONE_KYC = "/account/bind_phone"

    const val BIND_EMAIL_KYC = "/account/bind_email"


    /**
     * Paths mix snake_case and camelCase segments, so each must be copied exactly as written
     * wherever it is matched.
     */
    const val OPEN_ACCOUNT_ASIC= "/account/open_account_asic"

    const val OPEN_SAME_ASIC = "/account/open_same_asic"

    const val OPEN_ACCOUNT_SUCCESS_ASIC = "/account/openAccountSuccessAsic"

    const val ASIC_AUTH_CENTER = "/account/asic_auth_center"

    const val OPEN_ACCO_ASIC_QUIZ = "/account/openAccoAsicQuiz"

    const val OPEN_ASIC_FIFTH = "/account/openAccoAsicFifth"

    const val OPEN_DEMO_GUIDE = "/account/open_demo_guide"

    const val OPEN_UPLOAD_PREVIEW = "/account/openUploadPreview"


    /** 跳转TFA绑定页面 */
    const val TFA_BIND = "/account/tfa_bind"

    /** 跳转TFA验证页面 */
    const val TFA_VERIFY = "/account/TFAVerify"

    /** 跳转TFA修改或解绑页面 */
    const val TFA_CHANGE = "/account/tfa_change_or_unbind"

    const val EDD_UPLOAD = "/account/edd_upload"

    const val HELP_CENTER = "/account/help_center"
    const val ACCOUNT_ERROR_DIALOG = "/account/errorDialog"



    /** 跳转AccountManager页面 */
    const val ACCOUNT_MANAGER = "/account/account_manager"

}
