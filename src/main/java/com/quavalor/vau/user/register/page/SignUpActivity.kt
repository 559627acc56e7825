/*
 * Collects the residence country, a nationality when that country needs one, and a confirmation
 * checkbox before sign-up continues. initParam obtains the SignUpRequestBean and hands it to
 * AreaCodeViewModel. The two picker launchers write their results back into the bean's countryId
 * and into nationalityId. The Next button runs validateInputs and then routes by countryId to
 * either SignUpAsicActivity or SignUpPwdActivity. setupLoginLink reads the bean's signFlowScene to
 * choose between a link-account entry and a log-in entry, and both lead to the sign-in screen.
 */
package com.quavalor.vau.user.register.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.district.selectNation.NewSelectNationalityActivity
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.business.user.bean.SignFlowScene
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.SelectCountryBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpBinding
import com.quavalor.vau.user.district.page.SelectCountryActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import org.json.JSONObject
import unnamed.PassThroughResultContract
import unnamed.SensorsTracker
import unnamed.FlowCache
import unnamed.ToastHelper
import unnamed.ThemeColors3
import unnamed.clickNoRepeat
import unnamed.ifNull
import unnamed.SignUpFlowEvent

class SignUpActivity : BaseMvvmBindingActivity<ActivitySignUpBinding>() {
    private val areaCodeViewModel: AreaCodeViewModel by viewModels()

    /**
     * Request being built for later screens; its countryId decides both whether nationality is
     * required and which screen Next opens.
     */
    private var signUpRequest: SignUpRequestBean? = null
    /**
     * Kept apart from the bean and passed to SignUpPwdActivity as its own extra; reset to null
     * whenever nationality stops being required.
     */
    private var nationalityId: String? = null

    /**
     * On RESULT_OK, reads a SelectCountryBean under "select_nationality_data", stores its id in
     * the bean and shows its name and image. It then recomputes nationality visibility, since the
     * new countryId can change isNationalityRequired. A cancelled picker leaves all state
     * unchanged.
     */
    private val selectCountryLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val country = data?.getParcelableExtra<SelectCountryBean>("select_nationality_data")

            signUpRequest?.countryId = country?.id.ifNull()

            val countryNameEn = country?.countryNameEn.ifNull()
            val countryImgUrl = country?.countryImgUrl.ifNull()

            mBinding.selectResidenceView.setSelectedCountry(countryNameEn, countryImgUrl)
            mBinding.selectResidenceView.hideError()
            updateNationalityVisibility()
        }
    }

    private val selectNationalityLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Safe cast, so a missing or differently typed extra gives a null id and a null label
            // rather than an exception.
            val nationality = data?.getSerializableExtra("select_nationality_data") as? SelectNationalityObjDetail
            nationalityId = nationality?.id
            mBinding.selectNationalityView.setSelectedCountry(nationality?.nationality, null)
            mBinding.selectNationalityView.hideError()
        }
    }

    override fun initData() {
        FlowCache.tryEmit(SignUpFlowEvent)
        areaCodeViewModel.initAreaCode()
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener { HelpCenterActivity.start(this) }

        mBinding.selectResidenceView.setOnCountryClickListener {
            // Passes the stored countryId, which is null until a country has been picked.
            selectCountryLauncher.launch(SelectCountryActivity.createIntent(this, signUpRequest?.countryId))
            trackButtonClick("SelectCountry")
        }

        mBinding.selectNationalityView.setOnCountryClickListener {
            selectNationalityLauncher.launch(NewSelectNationalityActivity.createIntent(this, 171, nationalityId, "REGISTER"))
        }

        mBinding.tvNext.clickNoRepeat {
            if (validateInputs()) {
                // Only the literal "3512" goes to SignUpAsicActivity, and it gets the bean alone;
                // every other value, null included, goes to SignUpPwdActivity together with
                // nationalityId.
                if (signUpRequest?.countryId == "3512") {
                    SignUpAsicActivity.start(this, signUpRequest)
                }else{
                    SignUpPwdActivity.start(this, signUpRequest, nationalityId)
                }
            }
            // Tracked on every tap, including taps where validation failed.
            trackButtonClick("CreateAccount")
        }
    }

    /**
     * Checks residence, then nationality (only when required), then the checkbox, and returns at
     * the first failure so each tap shows one error. Example: no country and an unchecked box
     * shows only the residence error and no toast.
     */
    fun validateInputs(): Boolean {
        val isCountryValid = mBinding.selectResidenceView.isCountrySelected()
        val isAcknowledged = mBinding.cbNotUs.isChecked

        if (!isCountryValid) {
            mBinding.selectResidenceView.showError()
            return false
        }
        if (isNationalityRequired() && !mBinding.selectNationalityView.isCountrySelected()) {
            mBinding.selectNationalityView.showError()
            return false
        }
        if (!isAcknowledged) {
            ToastHelper.show(getString(R.string.please_confirm_youre_s_resident_resident))
            return false
        }

        return true
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Falls back to a new bean when the extra is absent, so signUpRequest is non-null from
        // here on.
        signUpRequest = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        areaCodeViewModel.setSignUpRequestBean(signUpRequest)
    }

    override fun initView() {
        setupLoginLink()

        SensorsTracker.track("RegisterPage_View")
    }

    fun setupLoginLink() {
        // Third-party registration shows the link-account text; both branches end in goToSignIn,
        // but only the log-in branch records a click.
        if (signUpRequest?.signFlowScene == SignFlowScene.THIRD_PARTY_REGISTER) {
            mBinding.tvLogin.text = getString(R.string.already_have_an_link_your_account)
            mBinding.tvLogin.set(
                getString(R.string.link_your_account),
                ThemeColors3.brandContentColor(),
                hasUnderline = false
            ) { onLinkAccountClick(this@SignUpActivity) }
        } else {
            mBinding.tvLogin.text = getString(R.string.already_have_an_account_log_in)
            mBinding.tvLogin.set(
                getString(R.string.log_in),
                ThemeColors3.brandContentColor(),
                hasUnderline = false
            ) { onLogInClick(this@SignUpActivity) }
        }
    }

    private fun onLinkAccountClick(self: SignUpActivity) {
        self.goToSignIn()
    }

    private fun onLogInClick(self: SignUpActivity) {
        self.goToSignIn()
        self.trackButtonClick("LogIn")
    }

    /**
     * When nationality is hidden, clears both the id and the view, so a later
     * SignUpPwdActivity.start receives null rather than an earlier pick.
     */
    fun updateNationalityVisibility() {
        val visible = isNationalityRequired()
        mBinding.selectNationalityView.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (!visible) {
            nationalityId = null
            mBinding.selectNationalityView.setSelectedCountry(null, null)
            mBinding.selectNationalityView.hideError()
        }
    }

    /**
     * True only for countryId "3382"; a null countryId gives false.
     */
    fun isNationalityRequired(): Boolean =
        signUpRequest?.countryId == "3382"

    fun goToSignIn() {
        SignInPwdActivity.start(this)
        // Finishing removes this screen from the back stack, so Back from sign-in does not return
        // here.
        finish()
    }

    override fun traceLoadTime(): Boolean = true

    private fun trackButtonClick(buttonName: String) {
        SensorsTracker.track(
            "RegisterPage_Country_Click",
            JSONObject().apply {
                put("button_name", buttonName)
            }
        )
    }

    companion object {
        /**
         * A null context does nothing; a null bean adds no extra, and initParam then creates a
         * default bean.
         */
        fun start(context: Context?, signUpRequestBean: SignUpRequestBean?) {
            context?.let {
                val intent = Intent(it, SignUpActivity::class.java).apply {
                    signUpRequestBean?.let { bean ->
                        putExtra("signUpRequestBean", bean)
                    }
                }
                it.startActivity(intent)
            }
        }
    }
}
