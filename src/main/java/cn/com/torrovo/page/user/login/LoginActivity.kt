/*
 * Shows the login entry screen, with close, sign-up, password login and Telegram login, and
 * handles the presenter callbacks declared by LoginPwdView. Telegram, email and phone-binding
 * requests each go through startCaptchaValidation, whose listener calls the presenter with the
 * captured values once the check passes. The Telegram path has three steps: a bot id request, then
 * an external screen launched through loginLauncher, then thirdLoginTelegramApi after that screen
 * returns RESULT_OK. On start, intent extras can trigger a token error dialog, a high-frequency
 * dialog or a toast. On destroy, the session singleton is cleared.
 */
package cn.com.torrovo.page.user.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.data.event.TokenErrorData
import cn.com.torrovo.data.profile.TelegramGetBotIdObjBean
import cn.com.torrovo.page.login.activity.SignUpActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdModel
import cn.com.torrovo.page.user.loginPwd.LoginPwdPresenter
import cn.com.torrovo.page.user.loginPwd.LoginPwdView
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.netease.nis.captcha.Captcha
import java.util.TimeZone
import cn.com.torrovo.databinding.ActivityLoginBinding
import unnamed.CaptchaManager
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import unnamed.SessionManager
import unnamed.StartActivityForResultContract
import unnamed.StatusBarHelper
import unnamed.TelegramNavigator
import unnamed.ToastUtil
import unnamed.clickNoRepeat

class LoginActivity : BaseFrameActivity<LoginPwdPresenter, LoginPwdModel>(), LoginPwdView {

    private val binding by lazy { createBinding() }

    private var captcha: Captcha? = null
    /**
     * Registered as a property initializer during construction. This meets the rule that result
     * launchers must be registered before the activity is started.
     */
    private val loginLauncher = registerForActivityResult(StartActivityForResultContract()) { result ->
        onTelegramResult(result)
    }

    private fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    private fun onTelegramResult(result: ActivityResult) {
        // Any other result code, such as a cancelled Telegram screen, starts no login. On success,
        // the presenter is flagged as coming from this activity before the login call with empty
        // strings.
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.setFromLoginActivity(true)
            presenter.thirdLoginTelegramApi("", "")
        }
    }

    /**
     * Each call creates a new Captcha and overwrites the field. The CaptchaValidateListener holds
     * the values passed here until the check passes. Values not given stay null and reach the
     * presenter as empty strings.
     */
    private fun startCaptchaValidation(
        type: Int,
        email: String? = null,
        pwd: String? = null,
        account: String? = null,
        countryCode: String? = null,
        code: String? = null,
        bizType: String? = null,
        userTel: String? = null,
    ) {
        captcha = CaptchaManager.createCaptcha(
            this,
            CaptchaValidateListener(
                type = type,
                activity = this,
                bizType = bizType,
                email = email,
                pwd = pwd,
                userTel = userTel,
                account = account,
                countryCode = countryCode,
                code = code,
            )
        )
        captcha?.validate()
    }

    override fun onValidateSuccess() {}

    override fun onDelayUpdated(delay: Long) {}

    override fun onEmailLoginRequested(email: String?, pwd: String?, bizType: String?) {
        // The email path uses type 2 and carries only the email, password and bizType.
        startCaptchaValidation(type = 2, email = email, pwd = pwd, bizType = bizType)
    }

    override fun navigateToLoginPwd(email: String, pwd: String, txId: String, type: String) {
        val bundle = Bundle().also {
            it.putString("email", email)
            it.putString("txId", txId)
            it.putString("smsSendType", "3")
            it.putString("pwd", pwd)
            it.putBoolean("firstEmailLogin", true)
            it.putInt("isFrom", 2)
            // handle_type is copied from the presenter at the moment of navigation.
            it.putInt("handle_type", presenter.getHandleType())
        }
        val intent = Intent(this, LoginPwdActivity::class.java).also {
            it.putExtras(bundle)
        }
        startActivity(intent)
    }

    override fun onTelegramBotIdLoaded(bean: TelegramGetBotIdObjBean) {
        val intent = TelegramNavigator.createIntent(this, bean)
        // The intent built from the bot id bean is launched for a result, so its outcome returns
        // to onTelegramResult.
        loginLauncher.launch(intent)
    }

    override fun onBindingSmsRequested(
        userTel: String,
        mobile: String?,
        countryCode: String?,
        code: String?,
        pwd: String?,
    ) {
        // mobile is passed on as account and userTel as userTel. The listener's type 3 branch
        // forwards both to getBindingTelSMSApi together with the captcha token.
        startCaptchaValidation(
            type = 3,
            pwd = pwd,
            account = mobile,
            countryCode = countryCode,
            code = code,
            userTel = userTel,
        )
    }

    override fun onLoginPwdLoaded() {}

    override fun onTelegramLoginRequested() {
        // Telegram uses type 1 with no stored values. After the check, the listener sends only the
        // validate token.
        startCaptchaValidation(type = 1)
    }

    override fun onPasskeyResult(jsonData: String, passkeyId: String) {}

    override fun onLoginFinished() {}

    override fun initListeners() {
        binding.ivClose.clickNoRepeat {
            finish()
        }
        binding.tvSignUp.clickNoRepeat {
            navigateTo(SignUpActivity::class.java)
        }
        binding.tvLoginPwd.clickNoRepeat {
            navigateTo(LoginPwdActivity::class.java)
        }
        binding.btnTelegram.clickNoRepeat {
            // The bot id request comes first. The Telegram screen opens only when
            // onTelegramBotIdLoaded is called back, and the click is tracked with login_page.
            presenter.telegramGetBotIdApi()
            presenter.sensorsTrackThirdLogin("login_page")
        }
    }

    override fun initData() {
        super.initData()
        if (intent?.extras?.containsKey("data_token_error") == true) {

            val mTokenErrorData =
                if (Build.VERSION.SDK_INT >= 33) {
                    intent?.extras?.getSerializable(
                        "data_token_error",
                        TokenErrorData::class.java,
                    )
                }else{
                    intent?.extras?.getSerializable("data_token_error") as TokenErrorData?
                }
            if (mTokenErrorData != null && mTokenErrorData.msg != null) {
                // Type "1" maps to the new-device title, and types "2" through "5" map to the
                // account-updated title. Anything else, accountReject included, gets no title.
                val title = when (mTokenErrorData.type) {
                    "1" ->  getString(R.string.new_device_access_detected)
                    "2" -> getString(R.string.account_information_updated)
                    "3" -> getString(R.string.account_information_updated)
                    "4" -> getString(R.string.account_information_updated)
                    "5" -> getString(R.string.account_information_updated)
                    else -> null
                }
                // Example: type "9" with an empty msg gives a null title and no dialog. Type
                // "accountReject" with a non-empty msg shows an untitled dialog without the cancel
                // button.
                if (mTokenErrorData.msg.isNotEmpty() || title != null) {
                    CenterActionDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(mTokenErrorData.msg)
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveText(getString(R.string.ok))
                        .setConfirmText(getString(R.string.ok))
                        .setCancelVisible(mTokenErrorData.type != "accountReject")
                        .build()
                        .show()
                }
            }
        }
        // Only the presence of this key matters; its value is never read.
        if (intent?.extras?.containsKey("login_error_high_frequency_ip") == true) {
            CenterActionDialog.Builder(this)
                .setTitle(getString(R.string.account_abnormal))
                .setMessage(getString(R.string.error_forbid_high_frequency))
                .setCancelVisible(true)
                .setConfirmText(getString(R.string.ok))
                .build()
                .show()
        }
        if (intent?.extras?.containsKey("toast_content") == true) {
            // The toast shows whatever string is stored under toast_content.
            ToastUtil.show(intent?.extras?.getString("toast_content"))
        }
    }


    override fun initViews() {
        // The translucent status flag lets content draw under the status bar. The Telegram
        // button's bottom margin is set to the status bar height plus dp(50). The top block gets a
        // dp(150) top margin only when the default time zone id contains Australia, as
        // Australia/Sydney does.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        (binding.btnTelegram.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            DensityUtil.getStatusBarHeight(this) + DensityUtil.dp(50).toInt()
        // Keep a special case for Australia.
        if (TimeZone.getDefault().id.contains("Australia")) {
            (binding.llTop.layoutParams as ConstraintLayout.LayoutParams).topMargin = DensityUtil.dp(150).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        // The transparent status bar is set before super.onCreate and restored right after it,
        // bracketing only the base class's creation.
        StatusBarHelper.setTransparentStatusBar(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.restoreStatusBar(window)
        // The binding inflates on first access, so the same view tree is used whether this line or
        // an earlier callback reaches it first.
        setContentView(binding.root)
        // Posts logout_guide_clear as a plain string event each time this screen is created.
        EventBus.getDefault().post("logout_guide_clear")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session singleton is cleared after the base teardown each time this screen is
        // destroyed.
        SessionManager.getInstance().clear()
    }
}
