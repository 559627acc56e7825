/*
 * Runs a one-time-code verification screen. initParam copies the launch bean into the view model.
 * initData asks for a code unless the type is GOOGLE. createObserver turns view-model LiveData
 * (captcha prompts, send results, countdown, verify results, tip bubble) into UI changes. The
 * bean's sendCodeType is shared state: the voice toggle and the switch dialog change it, then
 * switchMethodRefreshView redraws the title, account line and buttons from it. Six entered
 * characters start verification, and a success hands the bean to SrcHelper.nextVerify. Leaving
 * through the system back or the header back posts a cancel event before finishing.
 */
package com.quavalor.vau.home.ui.src.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.torrovo.widget.dialog.CenterPromptDialog
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.home.databinding.ActivityOtpBinding
import com.quavalor.vau.home.ui.src.SrcHelper
import com.quavalor.vau.home.ui.src.pof.FaceVerificationActivity
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CaptchaHelper
import com.quavalor.vau.base.core.DataEvent
import unnamed.EventHelper
import unnamed.getAttrColor
import unnamed.newBundle
import unnamed.onClick
import unnamed.onItemClick

class OTPActivity : BaseMvvmActivity<ActivityOtpBinding, OTPViewModel>() {

    companion object {
        /**
         * The bean is stored under the key "OTPSendRequestBean", which initParam reads back. A
         * null bean leaves the view model's bean null, so sendCancelEvent posts nothing and
         * switchMethodRefreshView falls through to its empty else branch.
         */
        fun open(context: Context, bean: OTPSendRequestBean? = null) {
            context.startActivity(Intent(context, OTPActivity::class.java).apply {
                putExtras(newBundle().apply {
                    putParcelable("OTPSendRequestBean", bean)
                })
            })
        }
    }

    /**
     * Replaced on each showCaptcha call and destroyed on fold changes and in onDestroy.
     */
    private var mCaptcha: Captcha? = null

    /**
     * Text colour for the disabled resend label while the countdown runs; ce35728 below is used
     * once resend is enabled again.
     */
    private val colorC731e1e1eC61ffffff by lazy { getAttrColor(this, attr.color_c731e1e1e_c61ffffff) }
    private val ce35728 by lazy { getColor(color.ce35728) }

    private val notReceiveCodeTipsDialog by lazy { BottomNotReceiveCodeTipsDialog.Builder(this).build() }
    private val switchOtpMethodDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle(getString(string.switch_verification))
            .create()
    }
    /**
     * One adapter is reused each time the switch dialog opens; its list is replaced on every
     * opening.
     */
    private val switchOtpMethodAdapter by lazy { SwitchOtpMethodAdapter() }
    /**
     * One prompt dialog is shared by verify results and paste success; the icon, content and
     * dismiss action are set again before every show.
     */
    private val customToastDialog by lazy {
        CenterPromptDialog.Builder(this)
            .setRequestFocus(false)
            .setDismissOnBackPressed(true)
            .create()
    }

    override fun enableFoldMonitor(): Boolean {
        return true
    }

    override fun createObserver() {
        mViewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }

        mViewModel.sendCodeResultLiveData.observe(this) {
            // Only a successful send starts the countdown; a failed send leaves the resend label
            // in whatever state it had.
            if (it) mViewModel.handleCountdown()
        }

        mViewModel.countdownLiveData.observe(this) {
            // For example, a value of 45 shows the resend_in text followed by "45s" and disables
            // the label. Any value of 0 or below switches back to the enabled resend_code text.
            if (it > 0) {
                mBinding.tvResend.setTextColor(colorC731e1e1eC61ffffff)
                mBinding.tvResend.text = "${getString(string.resend_in)} ${it}s"
                mBinding.tvResend.isEnabled = false
            } else {
                mBinding.tvResend.setTextColor(ce35728)
                mBinding.tvResend.text = getString(string.resend_code)
                mBinding.tvResend.isEnabled = true
            }
        }

        mViewModel.verifyCodeSuccessLiveData.observe(this) {
            //开始跳转到下个通道
            SrcHelper.nextVerify(this, it?.nextVerifyList, mViewModel.otpSendRequestBean)
        }

        mViewModel.showCustomToastDialogLiveData.observe(this) {
            // first marks success and second is the message shown in the prompt dialog.
            if (it.first) {
                //成功
                customToastDialog.setIcon(drawable.icon2_otp_success).delayDismissWith(2000) {
                }
                customToastDialog.setContent(it.second).showDialog()
            } else {
                //失败
                mBinding.passwordView.setErrorState(true)

                // The error state shows at once. When the dialog dismisses after 2000 ms, the
                // input is cleared, the error is reset and Next is disabled again so a fresh code
                // must be typed.
                customToastDialog.setIcon(drawable.icon2_otp_fail).delayDismissWith(2000) {
                    //删除验证码
                    mBinding.passwordView.clearInput()
                    mBinding.passwordView.setErrorState(false)
                    mBinding.tvNext.isEnabled = false
                }
                customToastDialog.setContent(it.second).showDialog()
            }
        }

        mViewModel.showBubbleLiveData.observe(this) {
            mBinding.groupTipsBubble.isVisible = it
        }
    }

    override fun initData() {
        val otpSendRequestBean = mViewModel.otpSendRequestBean
        // A GOOGLE code comes from an authenticator app, so nothing is sent and no timer starts. A
        // null bean also gives a non-GOOGLE type here, so sending still runs.
        if (otpSendRequestBean?.sendCodeType != OTPVerifyType.GOOGLE) {
            mViewModel.sendCode()
            //自动打开Timer
            mViewModel.startShowViewTimer()
        }
    }

    override fun initListener() {
        // The system back takes the same path as the header back button: post the cancel event,
        // then finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //关闭
                sendCancelEvent()
                finish()
            }
        })

        // Most handlers below call resetShowViewTimer first, so any user action restarts that
        // timer.
        mBinding.mHeaderBar.setEndIconClickListener {
            mViewModel.resetShowViewTimer()
            openActivity(HelpCenterActivity::class.java)
        }.setStartBackIconClickListener {
            //关闭
            sendCancelEvent()
            finish()
        }

        mBinding.passwordView.setPasswordListener(passwordListener)

        mBinding.tvVoiceCall.onClick {
            mViewModel.resetShowViewTimer()

            //切换通道
            if (mViewModel.otpSendRequestBean?.sendCodeType == OTPVerifyType.PHONE) {
                mViewModel.otpSendRequestBean?.sendCodeType = OTPVerifyType.VOICE
            } else {
                mViewModel.otpSendRequestBean?.sendCodeType = OTPVerifyType.PHONE
            }

            mViewModel.sendCode()
            switchMethodRefreshView()
        }

        mBinding.tvResend.onClick {
            mViewModel.resetShowViewTimer()

            //重新发送
            mViewModel.sendCode()
        }

        mBinding.tvPaste.onClick {
            mViewModel.resetShowViewTimer()

            //粘贴
            if (mBinding.passwordView.copyFromClip()) {
                customToastDialog.setIcon(drawable.icon2_otp_success).delayDismissWith(2000) {
                }
                customToastDialog.setContent(getString(string.paste_successful)).showDialog()
            }
        }

        mBinding.tvNotReceiveTips.onClick {
            mViewModel.resetShowViewTimer()

            //未收到验证码
            mBinding.passwordView.hiddenSoftInputFromWindow()
            //打开弹窗
            notReceiveCodeTipsDialog.setOtpType(mViewModel.otpSendRequestBean?.sendCodeType)
            notReceiveCodeTipsDialog.showDialog()
        }

        mBinding.tvSwitchTips.onClick {
            showSwitchOtpMethodDialog()
        }

        mBinding.tvResetTips.onClick {
            mViewModel.resetShowViewTimer()
            mBinding.passwordView.hiddenSoftInputFromWindow()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.otpSendRequestBean =
            intent.getParcelableExtra("OTPSendRequestBean")
        // currentType keeps the launch type as a separate value; later changes to the bean's
        // sendCodeType do not update it here.
        mViewModel.currentType = mViewModel.otpSendRequestBean?.sendCodeType
    }

    override fun initView() {
        //初始化
        switchMethodRefreshView()

        // Next stays disabled until passwordComplete receives exactly six characters.
        mBinding.tvNext.isEnabled = false

        //转换方式为0
        val dataList = SrcHelper.switchMethodDataList(this, mViewModel.otpSendRequestBean)
        // When no other method is offered, the switch entry is hidden. This check runs only here
        // and is not repeated after a switch.
        if (dataList.isEmpty()) {
            mBinding.tvSwitchTips.visibility = View.GONE
        }

        lifecycleScope.launch {
            // Each time the screen reaches RESUMED, the keyboard opens after 300 ms. The block is
            // cancelled when the screen leaves RESUMED and runs again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                mBinding.passwordView.showSoftInput()
            }
        }
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // The captcha is dropped on a fold change; the next showCaptcha call builds a new one.
        mCaptcha?.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()

        mCaptcha?.destroy()

        //执行上下文中的清除操作
        OTPHelper.clearReferences()
    }

    //验证码输入的回调
    private val passwordListener = object : PasswordView.PasswordListener {
        override fun passwordChange(changeText: String) {
            //重置计时
            mViewModel.resetShowViewTimer()
        }

        override fun keyEnterPress(password: String, isComplete: Boolean) {

        }

        override fun passwordComplete() {
            //全部录入完成，校验验证码
            val password = mBinding.passwordView.password
            // Any other length is ignored. The code is written into validCodes before verifyCode
            // runs.
            if (password.length == 6) {
                //收起软键盘
                mBinding.passwordView.hiddenSoftInputFromWindow()
                mViewModel.otpSendRequestBean?.validCodes = password
                mBinding.tvNext.isEnabled = true
                mBinding.tvNext.performClick()

                mViewModel.verifyCode()
            }
        }
    }

    /**
     * 关闭取消的时候，回调事件
     */
    private fun sendCancelEvent() {
        // With no bean, no event is posted. Otherwise the event is tagged with the bean's eventTag
        // and carries srcId and businessId.
        val otpSendRequestBean = mViewModel.otpSendRequestBean
        if (otpSendRequestBean != null) {
            val bean = OtpNoticeBean(
                srcId = otpSendRequestBean.srcId,
                businessId = otpSendRequestBean.businessId
            )
            EventHelper.post(DataEvent(otpSendRequestBean.eventTag, bean, false))
        }
    }

    /**
     * 打开验证码
     */
    private fun showCaptcha() {
        // The value the captcha passes back is forwarded into sendCode, so the send is requested
        // again with that result.
        mCaptcha = CaptchaHelper.createCaptcha(this) {
            mViewModel.sendCode(it)
        }

        mCaptcha?.validate()
    }

    /**
     * 打开选择OTP类型的弹窗
     */
    private fun showSwitchOtpMethodDialog() {
        mViewModel.resetShowViewTimer()

        mBinding.passwordView.hiddenSoftInputFromWindow()

        val dataList = SrcHelper.switchMethodDataList(this, mViewModel.otpSendRequestBean)
        //适配器
        switchOtpMethodAdapter.setList(dataList)
        //行的点击事件
        switchOtpMethodAdapter.onItemClick { _, _, position ->
            switchOtpMethodDialog.dismissDialog()

            //用户选择的通道
            val bean = dataList.getOrNull(position)
            if (bean != null) {
                mViewModel.otpSendRequestBean?.sendCodeType = bean.otpType

                // DRABELIO hands the bean to face verification and closes this screen. GOOGLE goes
                // through switchType without sending a code. Every other type sends a code on the
                // new channel.
                if (bean.otpType == OTPVerifyType.DRABELIO) {
                    FaceVerificationActivity.open(this, mViewModel.otpSendRequestBean)
                    finish()
                } else {
                    if (bean.otpType == OTPVerifyType.GOOGLE) {
                        mViewModel.switchType(bean.otpType)
                    } else {
                        mViewModel.sendCode()
                    }

                    //刷新页面
                    switchMethodRefreshView()
                }
            }
        }

        switchOtpMethodDialog.setAdapter(switchOtpMethodAdapter)
        switchOtpMethodDialog.showDialog()
    }

    /**
     * UI组件刷新
     */
    private fun switchMethodRefreshView() {
        //获取当前的验证类型
        when (mViewModel.otpSendRequestBean?.sendCodeType) {
            OTPVerifyType.PHONE -> {
                mBinding.tvTitleName.text = getString(string.phone_verification)
                mBinding.tvTopTips.text = getString(string.enter_verification_code)
                //显示自己的手机号
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.code_will_be_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text = SrcHelper.getShowPhone()

                if (mViewModel.isHasVoice) {
                    mBinding.tvVoiceCall.visibility = View.VISIBLE
                    mBinding.tvVoiceCall.text = getString(string.voice_call)
                } else {
                    mBinding.tvVoiceCall.visibility = View.GONE
                }

                mBinding.tvResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.EMAIL -> {
                mBinding.tvTitleName.text = getString(string.email_verification)
                mBinding.tvTopTips.text = getString(string.enter_verification_code)
                //显示自己的邮箱
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.code_will_be_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text = SrcHelper.getShowEmail()

                mBinding.tvVoiceCall.visibility = View.GONE

                mBinding.tvResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.VOICE -> {
                //语音
                mBinding.tvTitleName.text = getString(string.phone_verification)
                mBinding.tvTopTips.text = getString(string.enter_verification_code)
                //显示自己的手机号
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.code_will_be_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text = SrcHelper.getShowPhone()

                if (mViewModel.isHasPhone) {
                    mBinding.tvVoiceCall.visibility = View.VISIBLE
                    mBinding.tvVoiceCall.text = getString(string.message)
                } else {
                    mBinding.tvVoiceCall.visibility = View.GONE
                }

                mBinding.tvResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.GONE
            }

            OTPVerifyType.GOOGLE -> {
                //谷歌验证
                mBinding.tvTitleName.text = SrcHelper.getShowGoogle(this)
                mBinding.tvTopTips.text = getString(string.authenticator_app_verification_seconds)
                //隐藏
                mBinding.tvSendToKey.visibility = View.GONE
                mBinding.tvAccount.visibility = View.GONE
                mBinding.tvVoiceCall.visibility = View.GONE
                mBinding.tvResend.visibility = View.GONE
                mBinding.tvNotReceiveTips.visibility = View.GONE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.WHATSAPP -> {
                mBinding.tvTitleName.text = "WhatsApp ${getString(string.verification)}"
                mBinding.tvTopTips.text = getString(string.enter_verification_code)
                //显示自己的手机号
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.code_will_be_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text = SrcHelper.getShowPhone()

                mBinding.tvVoiceCall.visibility = View.GONE

                mBinding.tvResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.ZALO -> {
                mBinding.tvTitleName.text = "Zalo ${getString(string.verification)}"
                mBinding.tvTopTips.text = getString(string.enter_verification_code)
                //显示自己的手机号
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.code_will_be_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text = SrcHelper.getShowPhone()

                mBinding.tvVoiceCall.visibility = View.GONE

                mBinding.tvResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }
}
