/*
 * Runs the password sign-in screen as a two-tab pager: tab 0 holds the phone form and tab 1 the
 * email form, and both are built from one SignUpRequestBean. initParam reads that bean from the
 * launching intent and shows any token-error dialog, high-frequency-IP dialog or toast the intent
 * carries. initView sets the title and builds the pager, initListener wires the help icon to the
 * help center, and initData emits a login page event and logs a page view. Switching tabs writes
 * the login type back into the bean, and the same handleType picks the starting tab.
 */
package com.quavalor.vau.user.login.page

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignFlowScene
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpPwdBinding
import org.json.JSONObject
import unnamed.FlowCache
import unnamed.LoginPageEvent
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.TabStyle
import unnamed.ToastHelper
import unnamed.bindTabLayoutWithPager
import unnamed.setupPager

class SignInPwdActivity : BaseMvvmBindingActivity<ActivitySignUpPwdBinding>() {

    /**
     * Tab switches in setupViewPager set handleType on this object, and initParam replaces it with
     * the intent's bean or a new one.
     */
    var signUpRequestBean: SignUpRequestBean? = null
    /**
     * Created on first access with index 0, so signUpRequestBean must already hold the intent's
     * bean by then, or the fragment is built from null.
     */
    val phoneFragment: SignInPwdFragment by lazy {
        SignInPwdFragment.newInstance(signUpRequestBean, 0)
    }
    val emailFragment: SignInPwdFragment by lazy {
        SignInPwdFragment.newInstance(signUpRequestBean, 1)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The key matches the one start() writes, and the fallback leaves the field non-null from
        // here on.
        signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        // 检查是否有token错误数据
        if (intent != null && intent.extras != null &&
            intent.extras!!.containsKey("data_token_error")
        ) {
            val errorData: TokenErrorData?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                errorData = this.intent.extras?.getSerializable(
                    "data_token_error",
                    TokenErrorData::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                errorData = this.intent.extras
                    ?.getSerializable("data_token_error") as TokenErrorData?
            }
            if (errorData != null) {
                val msg: String? = errorData.msg
                if (msg != null) {
                    // 获取标题
                    var title = errorData.type?.let {
                        when (it) {
                            "1" -> getString(R.string.new_device_access_detected)
                            "2" -> getString(R.string.account_information_updated)
                            "3" -> getString(R.string.account_information_updated)
                            "4" -> getString(R.string.account_information_updated)
                            "5" -> getString(R.string.account_information_updated)
                            else -> null // else branch for unknown types
                        }
                    }

                    // 处理type类型为3的特殊需求
                    var finalMsg = msg
                    // Type 3 shows a fixed local message, but the emptiness check below still
                    // tests the server's msg.
                    if (errorData.type == "3") {
                        finalMsg =
                            getString(R.string.your_account_information_as_the_if_please_password_immediately)
                    }
                    // Example: an unknown type "9" with an empty msg has no title and no text, so
                    // no dialog appears, while type "1" with an empty msg still shows because it
                    // has a title.
                    if (msg.isNotEmpty() || title != null) {
                        CenterActionDialog.Builder(this)
                            .setTitle(title)
                            .setContent(finalMsg)
                            .setStartText(getString(R.string.cancel))
                            .setEndText(getString(R.string.ok))
                            .setSingleButtonText(getString(R.string.ok))
                            .setSingleButton(if (errorData.type=="accountReject") false else true)
                            .build()
                            .showDialog()
                    }
                }
            }
        }

        // 检查是否有高频IP登录错误数据
        if (intent != null && intent.extras != null &&
            intent.extras!!.containsKey("login_error_high_frequency_ip")
        ) {
            // This check is separate from the token-error one, so an intent carrying both keys
            // builds both dialogs.
            CenterActionDialog.Builder(this)
                .setTitle(getString(R.string.account_abnormal))
                .setContent(getString(R.string.we_have_detected_please_for_details))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .build()
                .showDialog()
        }

        // 检查是否有 toast_content 数据
        if (intent != null && intent.extras != null &&
            intent.extras!!.containsKey("toast_content")) {

            // Bundle.getString returns null when the stored value is not a String, so the toast
            // helper can receive null.
            val toastContent = intent.extras?.getString("toast_content")
            // 显示 toast
            ToastHelper.show(toastContent)
        }
    }

    override fun traceLoadTime(): Boolean =true

    override fun initData() {

        FlowCache.tryEmit(LoginPageEvent)


        // 页面浏览 - 登录页
        SensorsTracker.trackWithProperties("LoginPage_View")
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        // A null bean goes to the else branch and shows the log-in title.
        if(signUpRequestBean?.signFlowScene==SignFlowScene.THIRD_PARTY_BIND){
            mBinding.tvTopTitle.setText(getString(R.string.link_your_account))
        }else{
            mBinding.tvTopTitle.setText(getString(R.string.log_in))
        }
        setupViewPager()
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            // 点击客服图标跳转到帮助中心页面
            HelpCenterActivity.start(this)
            // 客服页面点击
            trackCustomerServiceClick()
        }
    }


    /**
     * 设置ViewPager2和TabLayout
     */
    private fun setupViewPager() {
        // 创建Fragment列表
        val fragmentList = ArrayList<Fragment>()
        // Titles and fragments share one order, with index 0 for phone and index 1 for email, and
        // the position checks below depend on it.
        val tabTitles = listOf(getString(R.string.phone_number), getString(R.string.email))
        fragmentList.add(phoneFragment)
        fragmentList.add(emailFragment)



        // 使用扩展函数设置ViewPager2
        mBinding.mViewPager2.setupPager(
            fragmentList,
            tabTitles,
            supportFragmentManager,
            this@SignInPwdActivity
        )

        mBinding.mTabLayout.bindTabLayoutWithPager(
            mBinding.mViewPager2,
            tabTitles,
            TabStyle.SECONDARY,
        ) { position ->
            if (signUpRequestBean != null) {
                // Any position other than 1 maps to PHONE, and this choice drives the starting tab
                // the next time the bean is used.
                signUpRequestBean?.handleType =
                    if (position == 1) LoginHandleType.EMAIL else LoginHandleType.PHONE
            }
            trackLoginButtonClick(if (position == 1) "Email" else "PhoneNumber")
        }

        mBinding.mTabLayout.configTabLayoutConfig {
            setIndicatorEnabled(false)
        }

        // 初始化选择位置
        val initPosition = if (signUpRequestBean?.handleType == LoginHandleType.EMAIL) 1 else 0
        // EMAIL opens tab 1 and any other handleType opens tab 0, and false skips the scroll
        // animation.
        mBinding.mViewPager2.setCurrentItem(initPosition, false)
    }

    /**
     * 客服页面点击统计
     */
    private fun trackCustomerServiceClick() {
        val properties = JSONObject()
        properties.put("page_name", "LogIn")
        SensorsTracker.trackWithProperties("CustomerServicePage_Click", properties)
    }
   /**
     * 登录页按钮点击
     * @param buttonName PhoneNumber/Email
     */
    fun trackLoginButtonClick(buttonName: String?) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("LoginPage_Click", properties)
    }


    companion object {
        /**
         * A null context does nothing, and without a bean initParam creates an empty one.
         */
        fun start(context: Context?, signUpRequestBean: SignUpRequestBean? = null) {
            context?.let { ctx ->
                val intent = Intent(ctx, SignInPwdActivity::class.java)
                if (signUpRequestBean != null) {
                    intent.putExtra("signUpRequestBean", signUpRequestBean)
                }
                ctx.startActivity(intent)
            }
        }
    }
}
