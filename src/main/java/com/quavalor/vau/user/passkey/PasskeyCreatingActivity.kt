/*
 * Runs passkey registration and shows whether it is in progress or has failed. initData asks the
 * view model for registration JSON. The observer passes that JSON to createPasskey, which checks
 * device support and connectivity, asks the helper for a credential, and uploads the encoded
 * result with the challenge parsed from the same JSON. A verification-success result closes the
 * verification screen, emits refresh events and finishes. Failures switch to the failed state with
 * a customer service link and a retry button that restarts the request.
 */
package com.quavalor.vau.user.passkey

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.common.account.data.PasskeyRegisterData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityPasskeyCreatingBinding
import com.quavalor.vau.user.passkey.viewmodel.PasskeyCreatingViewModel
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.AttrResolver
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.HelpUrlProvider
import unnamed.PassKeyHelper
import unnamed.UnsupportedPasskeyException
import unnamed.VerificationSuccessEvent
import unnamed.setDebouncedClickListener

/**
 * Passkey创建中界面
 */
class PasskeyCreatingActivity : BaseMvvmActivity<ActivityPasskeyCreatingBinding, PasskeyCreatingViewModel>() {

    /**
     * Built lazily, so it is created once and only after the activity exists.
     */
    private val passkeyHelper by lazy { PassKeyHelper(this) }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        mBinding.mHeaderBar
            .setTitleText(getString(R.string.passkey))
            .setEndIconDrawable(getDrawable(AttrResolver.getResourceId(this, attr.icon1Faq)))
            .setEndIconClickListener {
                openPasskeyHelp()
            }
        // Starts in the creating state; the registration request is sent afterwards from initData.
        showCreateResult()
    }

    override fun initListener() {
        super.initListener()
        // The help center opens even while the text only says that the passkey is being created.
        mBinding.resultTextTv.setDebouncedClickListener {
            //客服中心
            HelpCenterActivity.start(this)
        }
        mBinding.tvNext.setDebouncedClickListener {
            retryCreate()
        }
    }

    fun retryCreate() {
        //重置状态 展示创建中
        showCreateResult(false)
        requestRegisterJson()
    }

    override fun initData() {
        super.initData()
        requestRegisterJson()
    }

    override fun createObserver() {
        super.createObserver()
        //获取json
        mViewModel.livedataRegisterJsonData.observe(this) {
            // Null payloads are ignored, so no credential is attempted without registration JSON.
            it?.let { registerJson ->
                createPasskey(registerJson)
            }
        }
        //创建PassKey失败
        mViewModel.livedataCreatePasskeyFailed.observe(this) { _ ->
            //显示创建失败状态
            showCreateResult(true)
        }

        //链路验证成功
        mViewModel.livedataVerificationResult.observe(this) {
            //结束认证验证界面
            ActivityTracker.getInstance().finishActivity(PasskeyAuthVerificationActivity::class.java)
            // Both events go out before this screen closes so that other screens can react to the
            // completed verification.
            FlowCache.tryEmit(VerificationSuccessEvent)
            FlowCache.tryEmit(FundsPwdRefreshEvent)
            finish()
        }

    }

    fun openPasskeyHelp() {
        NewHtmlActivity.openPage(
            this,
            HelpUrlProvider.getPasskeyUrl()
        )
    }

    /**
     * 请求注册PassKey
     */
    fun requestRegisterJson() {
        mViewModel.getRegisterJsonDataApi()
    }

    fun createPasskey(requestJson: String) {
        lifecycleScope.launch {
            // Support is checked before connectivity, and the first failing check picks the
            // message. That path shows a dialog, marks the screen failed and returns before any
            // parsing or credential request.
            val errorTextId = when {
                !passkeyHelper.isPasskeySupported() -> R.string.services_are_unavailable_please_your_device
                !passkeyHelper.checkConnectivity() -> R.string.google_password_manager_please_again_later
                else -> null
            }
            errorTextId?.let {
                showUnSupportedDialog(it)
                showCreateResult(true)
                return@launch
            }

            // Parsed only for its challenge; if parsing yields null, the upload below sends an
            // empty challenge.
            val registerData = GsonUtil.parseStringSafely(
                json = requestJson,
                clazz = PasskeyRegisterData::class.java
            )

            val passkeyResult = passkeyHelper.createCredential(
                requestJsonStr = requestJson,
                onError = { cause ->
                    when (cause) {
                        is UnsupportedPasskeyException -> showUnSupportedDialog()
                        else -> {
                            //显示错误文案
                            hideLoadDialog()
                            showCreateResult(true)
                            mBinding.tvNext.text = getString(R.string.old_try_again)
                        }
                    }
                }
            )
            // A null result uploads nothing. Otherwise the encoded credential data goes to the
            // view model, and the outcome comes back through the observers in createObserver.
            passkeyResult?.let {
                val responseJson = PassKeyHelper.encode(it.getCredentialData())
                mViewModel.upLoadRegisterJsonDataApi(responseJson, registerData?.challenge ?: "")
            }
        }
    }

    /**
     * 显示创建结果
     */
    fun showCreateResult(createFailed: Boolean = false) {
        mBinding.resultIconIv.setImageResource(
            AttrResolver.getResourceId(
                this,
                when {
                    // The same image view shows either the creating or the failed artwork,
                    // resolved from a theme attribute.
                    createFailed -> attr.imgSecurityPasskeyCreatingFailed
                    else -> attr.imgSecurityPasskeyCreating
                }
            )
        )

        if (createFailed) {
            mBinding.resultTextTv.text = getString(R.string.unable_to_create_please_customer_service)
            // Gives the customer service phrase a colour and underline; taps on it are handled by
            // the listener set in initListener.
            mBinding.resultTextTv.set(
                string = getString(R.string.old_customer_service), stringColor = getColor(
                    color.ce35728
                ), addUnderline = true
            )
        } else {
            //Creating passkey
            mBinding.resultTextTv.text = getString(R.string.creating_passkey)
        }
    }

    fun showUnSupportedDialog(@StringRes tipsRes: Int = R.string.current_version_of_support_passkeys) {
        // Loading is hidden first so that it does not stay over the dialog.
        hideLoadDialog()
        CenterActionDialog.Builder(this)
            .setMessage(getString(tipsRes))
            .setSingleButton(true)
            .setPositiveText(getString(R.string.ok))
            .setPositiveClick {
                //关闭
                ActivityTracker.getInstance()
                    .finishActivity(PasskeyAuthVerificationActivity::class.java)
                ActivityTracker.getInstance().finishActivity(PasskeySettingActivity::class.java)
                finish()
            }
            .build()
            .showDialog()
    }
}
