/*
 * Runs the first sign-up step, where the user picks a country of residence and ticks the agreement
 * box before continuing. One lazily created SignUpRequestBean gathers the choices, including the
 * Telegram handle type read from the intent and the country id returned by the picker. The bean is
 * then passed as a parcelable to the next screen. The country decides whether the ASIC flow or the
 * password flow comes next. A link line leads to the password login screen and tells it whether
 * the user is linking a Telegram account or simply logging in.
 */
package cn.com.torrovo.page.login.activity

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.view.system.LinkSpanTextView
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.openAccoGuide.lv1.NewSelectCountryResidenceActivity
import unnamed.AnalyticsTracker2
import unnamed.BundleFactory
import unnamed.ClickDebouncer
import org.greenrobot.eventbus.EventBus
import unnamed.SignUpBinding
import unnamed.StringUtils2

/**
 * 注册
 */
class SignUpActivity : BaseMvvmBindingActivity<SignUpBinding>() {

    /**
     * Shared by the picker callback, the link setup and the next button, so all of them read and
     * write the same instance.
     */
    private val requestBean by lazy { SignUpRequestBean() }

    /**
     * Registered while the activity is being built, because the Activity Result API expects
     * registration before the activity starts.
     */
    private val countryLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val countryName = it.data?.getStringExtra("name")
            // A missing id is passed through StringUtils2.nullToEmpty before it is stored on the
            // bean.
            requestBean.countryId = StringUtils2.nullToEmpty(it.data?.getStringExtra("id"))
            binding.countryText.text = countryName
            updateNextButtonState()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Only the value 1 marks the Telegram flow; a missing extra reads as 0 and leaves the
        // bean's default handle type.
        if (intent.getIntExtra("handle_type", 0) == 1) {
            requestBean.thirdHandleType = ThirdHandleType.TELEGRAM
        }
    }

    override fun initFinished() {
        binding.headerBar.setOnLeftClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }
        ClickDebouncer.click(binding.countryText) {
            countryLauncher.launch(NewSelectCountryResidenceActivity.newIntent(this, "from_sign_up"))
        }
        binding.checkBox.setOnCheckedChangeListener { _, _ ->
            updateNextButtonState()
        }
        ClickDebouncer.click(binding.nextButton) {
            // country id 3512 goes through the ASIC sign-up flow
            if (requestBean.countryId == "3512") {
                navigateWithBundle(SignUpAsicActivity::class.java, BundleFactory.create().apply {
                    putParcelable("signUpRequestBean", requestBean)
                })
            } else {
                navigateWithBundle(SignUpPwdActivity::class.java, BundleFactory.create().apply {
                    putParcelable("signUpRequestBean", requestBean)
                })
            }
        }
    }

    override fun initData() {
        setupLinkText()
        AnalyticsTracker2.trackEvent("RegisterPage_View")
    }

    override fun initListeners() {
        // Posts the plain string "logout_guide_clear" on the default EventBus for any subscriber
        // that listens for it.
        EventBus.getDefault().post("logout_guide_clear")
    }

    fun setupLinkText() {
        val linkColor = ContextCompat.getColor(this, R.color.ce35728)
        // setupLinkText reads the handle type, so it has to run after initSavedState has set it.
        // Telegram users see a "link your account" span that passes handle type 1 to the login
        // screen; everyone else sees "log in" with 0.
        if (requestBean.thirdHandleType == ThirdHandleType.TELEGRAM) {
            binding.loginLinkText.text = getString(R.string.already_have_an_account_link_your_account)
            binding.loginLinkText.setLinkSpan(
                getString(R.string.link_your_account),
                linkColor,
                false,
                onClick = { navigateToLoginPwd(1) },
            )
        } else {
            binding.loginLinkText.text = getString(R.string.already_have_an_account_login)
            binding.loginLinkText.setLinkSpan(
                getString(R.string.log_in),
                linkColor,
                false,
                onClick = { navigateToLoginPwd(0) },
            )
        }
    }

    /**
     * Finishes sign-up after starting the login screen, so back does not return to this page.
     */
    fun navigateToLoginPwd(handleType: Int) {
        navigateWithBundle(LoginPwdActivity::class.java, BundleFactory.create().apply {
            putInt("handle_type", handleType)
        })
        finish()
    }

    /**
     * Both conditions are needed: a chosen country with the box unchecked leaves the button
     * disabled, and ticking the box then enables it.
     */
    private fun updateNextButtonState() {
        binding.nextButton.isEnabled =
            !binding.countryText.text.isNullOrBlank() && binding.checkBox.isChecked
    }
}
