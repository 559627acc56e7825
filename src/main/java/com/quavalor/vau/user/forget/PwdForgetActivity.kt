/*
 * Hosts the forgot-password flow as two tabbed PwdForgetFragment pages, with phone at index 0 and
 * email at index 1, both built from one SignUpRequestBean. launch puts the bean into the intent,
 * and initParam reads it back, or creates a new one, before initView builds the tabs. Switching
 * tabs rewrites the bean's handleType, and the page that opens first is chosen from handleType.
 * The header's end icon opens the help center and sends a tracking event.
 */
package com.quavalor.vau.user.forget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpPwdBinding
import org.json.JSONObject
import unnamed.SensorsTracker
import unnamed.TabStyle
import unnamed.bindTabLayoutWithPager
import unnamed.emptyBundle
import unnamed.setupPagerDefault

class PwdForgetActivity: BaseMvvmBindingActivity<ActivitySignUpPwdBinding>() {

    private var signUpRequest: SignUpRequestBean? = null

    /**
     * The fragment is created lazily, on first access in setupTabs, which runs after initParam, so
     * it receives the parsed bean rather than null.
     */
    private val phoneFragment by lazy { PwdForgetFragment.newInstance(signUpRequest,0) }
    private val emailFragment by lazy { PwdForgetFragment.newInstance(signUpRequest,1) }

    companion object {
        fun launch(context: Context, signUpRequest: SignUpRequestBean?) {
            val intent = Intent(context, PwdForgetActivity::class.java)
            val bundle = emptyBundle()
            // This key must match the one read in initParam.
            bundle.putParcelable("signUpRequestBean", signUpRequest)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Falls back to a new bean, so signUpRequest is non-null from here on.
        signUpRequest = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun initView() {
        mBinding.tvTopTitle.text = getString(R.string.forgot_password)
        setupTabs()
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter()
        }
    }

    private fun setupTabs() {
        val fragments = ArrayList<Fragment>()
        val tabTitles = listOf(
            getString(R.string.phone_number),
            getString(R.string.email)
        )
        fragments.add(phoneFragment)
        fragments.add(emailFragment)

        // The fragment order must match tabTitles and the position checks below, with phone at 0
        // and email at 1.
        mBinding.mViewPager2.setupPagerDefault(fragments, tabTitles, supportFragmentManager, this)
        val style = TabStyle.SECONDARY

        // Position 1 sets EMAIL; any other position sets PHONE.
        mBinding.mTabLayout.bindTabLayoutWithPager(
            viewPager2 = mBinding.mViewPager2, tabTitles = tabTitles, tabStyle = style,
            onTabSelectedAction = { position ->
                signUpRequest?.handleType = if (position == 1) LoginHandleType.EMAIL else LoginHandleType.PHONE
            }
        )

        mBinding.mTabLayout.configTabLayoutConfig { config ->
            config.isScrollEnabled = false
        }

        // 初始化选中
        val initialIndex = if (signUpRequest?.handleType == LoginHandleType.EMAIL) 1 else 0
        // Opens the email page without animation when handleType is EMAIL, and the phone page
        // otherwise.
        mBinding.mViewPager2.setCurrentItem(initialIndex, false)
    }

    private fun openHelpCenter() {
        HelpCenterActivity.start(this)
        reportCustomerServiceClick()
    }

    private fun reportCustomerServiceClick() {
        val properties = JSONObject().apply {
            put("page_name", "Forget")
        }
        // Sent after the help center is started, with the page name fixed as "Forget".
        SensorsTracker.track("CustomerServicePage_Click", properties)
    }
}
