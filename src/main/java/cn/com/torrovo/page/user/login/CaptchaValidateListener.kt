/*
 * Runs after a captcha check. Based on the type given at construction, it starts the matching
 * Telegram login, email code or phone binding request on the presenter of the LoginActivity it
 * holds. The listener keeps every value that request needs until the check passes. It ignores
 * close, error and ready events.
 */
package cn.com.torrovo.page.user.login

import cn.com.torrovo.page.user.loginPwd.LoginPwdPresenter
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import unnamed.StringUtils2

/**
 * 验证码验证结果监听器
 *
 * @param type 1-Telegram登录, 2-邮箱登录, 3-绑定手机
 * @param activity Activity引用，用于获取Presenter
 * @param bizType 业务类型
 * @param email 邮箱
 * @param pwd 密码
 * @param userTel 用户手机号
 * @param account 账号
 * @param countryCode 国家码
 */
class CaptchaValidateListener(
    private val type: Int,
    private val activity: LoginActivity,
    private val bizType: String?,
    private val email: String?,
    private val pwd: String?,
    private val userTel: String?,
    private val account: String?,
    private val countryCode: String?,
    private val code: String?
) : CaptchaListener {

    override fun onValidate(result: String?, validate: String?, message: String?) {
        // A type other than 1, 2 or 3 matches no branch, so a passed check then starts no request.
        when (type) {
            1 -> activity.presenter.thirdLoginTelegramApi(validate ?: "", "")
            // nullToEmpty turns each null field into a string before it reaches the presenter. Of
            // the three calls, only types 1 and 3 pass the captcha validate value on.
            2 -> activity.presenter.emailSendEmailCodeApi(
                StringUtils2.nullToEmpty(bizType),
                StringUtils2.nullToEmpty(email),
                StringUtils2.nullToEmpty(pwd)
            )
            3 -> activity.presenter.getBindingTelSMSApi(
                StringUtils2.nullToEmpty(userTel),
                StringUtils2.nullToEmpty(pwd),
                StringUtils2.nullToEmpty(account),
                StringUtils2.nullToEmpty(countryCode),
                StringUtils2.nullToEmpty(code),
                "10",
                validate
            )
        }
    }

    override fun onClose(closeType: Captcha.CloseType) {}

    override fun onError(errorCode: Int, errorMessage: String) {}

    override fun onReady() {}
}
