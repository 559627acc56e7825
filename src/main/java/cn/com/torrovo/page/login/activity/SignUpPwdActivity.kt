/*
 * Hosts a two-tab sign-up screen with phone first and email second, where each tab is a
 * SignUpFragment given the SignUpRequestBean from the intent or a freshly created one.
 * initSavedState has to run before initData, because initTabs passes that bean to both fragments.
 * Switching tabs rewrites the bean's handleType to match the visible tab.
 */
package cn.com.torrovo.page.login.activity

import android.os.Bundle
import android.view.MotionEvent
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.util.KeyboardUtil
import unnamed.IndicatorType
import unnamed.SignUpFragment
import unnamed.SignUpPwdBinding
import unnamed.bindViewPager
import unnamed.setupFragments

class SignUpPwdActivity : BaseMvvmBindingActivity<SignUpPwdBinding>() {

    private lateinit var emailFragment: SignUpFragment
    private lateinit var phoneFragment: SignUpFragment
    private var signUpRequestBean: SignUpRequestBean? = null

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Falling back to a new SignUpRequestBean keeps this field non-null after this point, even
        // though it is declared nullable.
        signUpRequestBean = intent?.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun initFinished() {
        binding.titleBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }
    }

    override fun initData() {
        initTabs()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = this.currentFocus
        // This uses the focused view's root, so with nothing focused a null root is passed; bgView
        // and barrier are the ids supplied.
        KeyboardUtil.hideKeyboardOnOutsideTouch(
            this,
            view?.rootView,
            ev,
            R.id.bgView,
            R.id.barrier,
        )
        return super.dispatchTouchEvent(ev)
    }

    private fun initTabs() {
        val fragmentList = arrayListOf<SignUpFragment>()
        // The headline order must match the fragment order, with index 0 for phone and index 1 for
        // email.
        val headLines = arrayListOf(
            getString(R.string.phone_number),
            getString(R.string.email)
        )
        phoneFragment = SignUpFragment.newInstance(signUpRequestBean, LoginHandleType.PHONE)
        fragmentList.add(phoneFragment)
        emailFragment = SignUpFragment.newInstance(signUpRequestBean, LoginHandleType.EMAIL)
        fragmentList.add(emailFragment)
        binding.viewPager.setupFragments(
            fragmentList,
            headLines,
            supportFragmentManager,
            this
        )
        binding.tabIndicator.bindViewPager(
            binding.viewPager,
            headLines,
            IndicatorType.LINE_INDICATOR,
        ) { position ->
            if (position == 1) {
                // Position 1 is the email tab, and any other position, including 0, sets PHONE.
                signUpRequestBean?.handleType = LoginHandleType.EMAIL
            } else {
                signUpRequestBean?.handleType = LoginHandleType.PHONE
            }
        }
    }
}
