/*
 * Collects first name, last name, email and password for a sign-up and sends them to the view
 * model's registration call once local checks pass. The request bean arrives as an intent extra,
 * is stored on the view model, and gets the password written into it just before the call. Two
 * flags carry state between listeners: passwordValid is recomputed on every password edit and read
 * on submit, and passwordCheckVisible follows the password field's focus and is read by a layout
 * listener that scrolls the page when the keyboard opens. Observers react to the view model's
 * results with a dialog, a guide screen or the next step.
 */
package com.quavalor.vau.user.register.page.asic

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpAsicPwdBinding
import com.quavalor.vau.user.login.page.BindEmailActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.SignUpAsicPwdViewModel
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.AnalyticsTracker
import unnamed.DensityUtils
import unnamed.InputValidator
import unnamed.AppNavigator
import unnamed.Logger
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.setDebouncedClickListener

class SignUpAsicPwdActivity : BaseMvvmActivity<ActivitySignUpAsicPwdBinding, SignUpAsicPwdViewModel>() {

    companion object {
        /**
         * The extra key here must match the one initParam reads, or the view model gets no bean.
         */
        fun start(context: Context, bean: SignUpRequestBean) {
            val intent = Intent(context, SignUpAsicPwdActivity::class.java)
            intent.putExtra("signUpRequestBean", bean)
            context.startActivity(intent)
        }
    }

    /**
     * Starts false and only becomes true after an edit that satisfies all four checklist rules;
     * the submit path reads this flag instead of checking the text again.
     */
    private var passwordValid = false
    private var passwordCheckVisible = false
    /**
     * Held in a field so onDestroy can remove the same listener instance that was added.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            val props = Bundle()
            props.putString("process_name", "Demo_SignUp")
            AnalyticsTracker.logEvent("cs_button", props)
            HelpCenterActivity.start(this)
        }
        
        mBinding.firstNameView.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) {
                mBinding.firstNameView.clearHelperText()
            }
        }
        mBinding.lastNameView.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) {
                mBinding.lastNameView.clearHelperText()
            }
        }
        mBinding.emailView.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) {
                mBinding.emailView.clearHelperText()
            }
        }
        
        mBinding.pwdView.setOnTextChangeListener { 
            updatePasswordChecks()
        }
        
        // The checklist is shown only while the password field has focus, and focusing a field
        // also clears any error message left by a failed submit.
        mBinding.pwdView.setOnFocusChangeListener { hasFocus ->
            mBinding.layoutPasswordCheck.root.isVisible = hasFocus
            this.passwordCheckVisible = hasFocus
            if (hasFocus) {
                mBinding.pwdView.clearHelperText()
            }
        }
        // Returning true consumes the editor action; clearing focus then fires the focus listener
        // above, which hides the checklist.
        mBinding.pwdView.setOnEditorActionListener { _, _, _ ->
            KeyboardUtil.hideSoftInput(mBinding.pwdView)
            mBinding.pwdView.clearFocus()
            true
        }
        
        // The password goes into the shared bean, while names and email are passed as arguments.
        mBinding.tvNext.setDebouncedClickListener {
            if (validateInputs()) {
                mViewModel.signUpRequestBean?.pwd = mBinding.pwdView.getText()
                mViewModel.registerAccountApi(
                    mBinding.firstNameView.getText(),
                    mBinding.lastNameView.getText(),
                    mBinding.emailView.getText()
                )
                mViewModel.sensorsTrackClick()
            }
        }
    }
    
    /**
     * Fields are checked top to bottom and the first failure stops the pass, so only that field
     * shows a message. Example: first name filled, last name blank gives first name cleared, last
     * name flagged, and email and password left untouched.
     */
    private fun validateInputs(): Boolean {
        if (mBinding.firstNameView.getText().isBlank()) {
            mBinding.firstNameView.setHelperText(getString(R.string.please_enter_first_name))
            return false
        }
        mBinding.firstNameView.clearHelperText()
        
        if (mBinding.lastNameView.getText().isBlank()) {
            mBinding.lastNameView.setHelperText(getString(R.string.please_enter_last_name))
            return false
        }
        mBinding.lastNameView.clearHelperText()
        
        if (mBinding.emailView.getText().isBlank()) {
            mBinding.emailView.setHelperText(getString(R.string.please_enter_email_address))
            return false
        }
        mBinding.emailView.clearHelperText()
        
        if (mBinding.pwdView.getText().isBlank()) {
            mBinding.pwdView.setHelperText(getString(R.string.please_enter_password))
            return false
        }
        mBinding.pwdView.clearHelperText()
        
        // Uses the flag from the last text change, so a password that fails any checklist rule is
        // rejected here even when non-blank.
        if (!passwordValid) {
            mBinding.pwdView.setHelperText(if (!passwordValid) getString(R.string.the_password_format_is_invalid) else "")
            return false
        }
        mBinding.pwdView.clearHelperText()
        
        return true
    }
    
    /**
     * Each checklist row's selected state shows one rule, and passwordValid is true only when all
     * four rows are selected. Example: a 17-character password leaves the length row unselected,
     * so passwordValid is false whatever the other rules give.
     */
    private fun updatePasswordChecks() {
        val text = mBinding.pwdView.getText()
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected = text.length in 8..16
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected = InputValidator.hasValidContent(text)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected = InputValidator.hasNumber(text)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected = InputValidator.hasSpecialChar(text)

        passwordValid = mBinding.layoutPasswordCheck.tvPasswordLength.isSelected &&
                mBinding.layoutPasswordCheck.tvPasswordContent.isSelected &&
                mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected &&
                mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected
    }

    /**
     * 监听键盘弹起事件，并根据需要滚动页面
     */
    fun registerGlobalLayoutListener() {
        val rootView: View = findViewById(android.R.id.content)

        // Runs on every layout pass of the content view, not only when the keyboard changes.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val screenHeight = DensityUtils.getScreenHeight()  // 屏幕高度
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)  // 获取可见区域

            // 计算键盘高度：屏幕高度 - 可见区域底部
            val keyboardHeight = screenHeight - rect.bottom

            // 假设键盘高度超过屏幕高度的 15% 时，认为是键盘弹起状态
            if (keyboardHeight > screenHeight * 0.15) {
                Logger.d("wj", "键盘弹起，高度: $keyboardHeight")

                // 如果 layoutPasswordCheck 显示，则滚动 ScrollView
                if (passwordCheckVisible) {
                    // Posting waits until the current layout finishes, so the heights read below
                    // reflect the resized viewport.
                    mBinding.mNestedScrollView.post {
                        // Offset of the content's bottom edge. Example: child height 1800, view
                        // height 1000, bottom padding 40 give a scroll to 840, which brings the
                        // checklist under the password field into view.
                        val scrollHeight = mBinding.mNestedScrollView.getChildAt(0).height -
                                mBinding.mNestedScrollView.height + mBinding.mNestedScrollView.paddingBottom
                        mBinding.mNestedScrollView.smoothScrollTo(
                            0,
                            scrollHeight
                        )
                    }
                }
            }
        }

        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        // The trailing asterisk marks each field as required; all four are enforced in
        // validateInputs.
        mBinding.firstNameView.setHint("${getString(R.string.first_name)}*")
        mBinding.lastNameView.setHint("${getString(R.string.last_name)}*")
        mBinding.emailView.setHint("${getString(R.string.email)}*")
        mBinding.pwdView.setHint("${getString(R.string.password)} ${getString(R.string._8_16_characters)}*")
        // The match row stays hidden because this form has a single password field with nothing to
        // compare against.
        mBinding.layoutPasswordCheck.tvPasswordMatch.isVisible = false
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text = "${getString(R.string.at_least_1_following_characters)}!@#$%^&*.()"
        // Registered once here; onDestroy removes it.
        registerGlobalLayoutListener()
        trackPageView()
    }

    override fun createObserver() {
        // The emitted string is handed to the dialog, which passes it on to BindEmailActivity if
        // the user links.
        mViewModel.emailIsExistLiveData.observe(this) {
            showEmailExistsDialog(it)
        }

        mViewModel.guideRegisterLiveData.observe(this) {
            AppNavigator.showGuideRegister(this)
        }

        mViewModel.signUpSuccessLiveData.observe(this) {
            goToOpenAccount()
        }
    }

    private fun trackPageView() {
        val properties = JSONObject()
        properties.put("page_name", "Password")
        SensorsTracker.trackWithProperties("ASICPage_View", properties)
    }

    /**
     * The email field is emptied both before the dialog appears and on cancel, so the existing
     * address is not resubmitted as entered.
     */
    fun showEmailExistsDialog(text: String) {
        mBinding.emailView.setText("")
        CenterActionDialog.Builder(this)
            .setContent(getString(com.torbedex.config.R.string.this_email_has_would_trading_account))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.link))
            .setOnStartListener {
                mBinding.emailView.setText("")
            }
            .setOnEndListener {
                BindEmailActivity.start(this, mViewModel.signUpRequestBean, text)
            }
            .build()
            .showDialog()
    }

    /**
     * Starts the account-opening screen, finishes this one, then asks ActivityTracker to finish
     * the sign-in, sign-up and verification screens of this flow.
     */
    fun goToOpenAccount() {
        OpenAccoAsicActivity.start(this)
        finish()
        ActivityTracker.getInstance().finishActivity(SignInPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpAsicActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeNewActivity::class.java)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Stays null if the extra is missing; the submit path then skips writing the password
        // because of the safe call.
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch ids of the four input views are passed, presumably so touches on them do not
        // hide the keyboard.
        KeyboardUtil.hideKeyboardOnTouch(
            this,
            mBinding.root,
            ev,
            *mBinding.firstNameView.getTouchEventIds(),
            *mBinding.lastNameView.getTouchEventIds(),
            *mBinding.emailView.getTouchEventIds(),
            *mBinding.pwdView.getTouchEventIds()
        )
        // Normal dispatch still runs after the keyboard check, and its result is returned
        // unchanged.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 在 Activity 销毁时移除监听器
     */
    override fun onDestroy() {
        super.onDestroy()
        val rootView: View = findViewById(android.R.id.content)
        // Removes the listener added in registerGlobalLayoutListener, so it no longer runs its
        // layout callback after the activity is destroyed.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
