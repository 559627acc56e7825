/*
 * Runs two flows, picked by the "type" extra: config records a new pattern or fingerprint lock,
 * and unlock checks the stored one. initParam reads the extras, then initView shows either the
 * fingerprint layout or the pattern layout. Config ends by storing the lock and emitting
 * UnlockTypeSetEvent on FlowCache. Unlock ends in onUnlockSuccess, which emits an order target. A
 * non-blank changeType first requires an unlock, then onUnlockSuccess turns the screen into config
 * for the new type and re-runs initView. Repeated failures open a dialog whose buttons emit a
 * finish event and close the screen.
 */
package com.quavalor.vau.home.page.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.common.view.sudoku.GestureLockView
import com.quavalor.vau.home.databinding.ActivityConfigAndUnlockBinding
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ActivityFinishEvent
import unnamed.ActivityTracker
import unnamed.AppContainer
import unnamed.BackPressedCallback
import unnamed.FlowCache
import unnamed.NewOrderTarget
import unnamed.OrderListTarget
import unnamed.ScreenEvent
import unnamed.ToastHelper
import unnamed.UnlockFailedEvent
import unnamed.UnlockTypeSetEvent
import unnamed.UserSession

class ConfigAndUnlockActivity : BaseMvvmBindingActivity<ActivityConfigAndUnlockBinding>() {

    // config 或 unlock
    private var type: String = ""

    // 3种状态 pattern、finger_print 、no_lock(关闭密码的状态)
    private var unlockType: String = ""

    // 3种状态 pattern、finger_print 、no_lock(关闭密码的状态)
    private var changeType: String? = null
    /**
     * Reassigned every time setupPatternUi runs, so it always refers to the most recently built
     * view.
     */
    private var gestureLockView: GestureLockView? = null
    /**
     * Read once, on first use. "to_new_order" and "to_order_list" change what back does in unlock
     * mode, and "to_order_list" selects OrderListTarget after a successful unlock.
     */
    private val messageType by lazy { intent.getStringExtra("message_type") }

    // 退出相关的变量
    private var lastBackPressTime = 0L

    // 剩余尝试次数
    private var remainingAttempts: Int = 4 // 允许的最大尝试次数

    // 第一次输入的密码
    private var firstPattern: String = ""

    override fun traceLoadTime(): Boolean {
        return true
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing extra defaults to config mode.
        type = intent.getStringExtra("type") ?: TYPE_CONFIG
        // Without an explicit lock type, a stored open-set state of 1 selects pattern and any
        // other value selects fingerprint. For example, after resetStoredSettings writes 0, the
        // default is finger_print.
        unlockType = intent.getStringExtra("unlock_type") ?: run {
            // 给定默认值，
            if (1 == SpManager.getSecurityOpenSetState(1)) {
                UNLOCK_TYPE_PATTERN
            } else {
                UNLOCK_TYPE_FINGER_PRINT
            }
        }
        changeType = intent.getStringExtra("changeType")
    }

    override fun initView() {
        // The header bar appears only while a lock is being configured.
        mBinding.mHeaderBar.visibility = if (type == TYPE_CONFIG) View.VISIBLE else View.GONE
        onBackPressedDispatcher.e(this,
            object : BackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 判断是开启 还是关闭
                    if (type == TYPE_UNLOCK && changeType.isNullOrBlank()) {
                        when (messageType) {
                            "to_new_order" -> {
                                finish()
                                return
                            }
                            "to_order_list" -> {
                                finish()
                                return
                            }
                        }
                        handleBackExit()
                        return
                    }
                    finish()
                }
            }
        )

        // initView also runs again after the first pattern is drawn and after a change-unlock
        // succeeds, so this branch can switch layouts mid-screen. no_lock shows nothing: it emits
        // the chosen type and closes.
        when (unlockType) {
            UNLOCK_TYPE_NO_LOCK -> {
                FlowCache.instance.tryEmit(
                    UnlockTypeSetEvent(unlockType)
                )
                finish()
            }

            UNLOCK_TYPE_FINGER_PRINT -> {
                mBinding.layoutFingerprintUnlock.root.visibility = View.VISIBLE
                mBinding.layoutPatternUnlock.root.visibility = View.GONE
                setupFingerprintUi()
            }

            UNLOCK_TYPE_PATTERN -> {
                mBinding.layoutPatternUnlock.root.visibility = View.VISIBLE
                mBinding.layoutFingerprintUnlock.root.visibility = View.GONE
                setupPatternUi()
            }
        }
    }
    /************************ Fingerprint ******************************************************************/
    private fun setupFingerprintUi() {
        // The prompt opens as soon as the layout is set up, and tvVerify lets the user reopen it
        // later.
        biometricPrompt.authenticate(promptInfo)
        /************************* ui **********************************************************************/
        if (type == TYPE_UNLOCK || !changeType.isNullOrBlank()) {
            mBinding.layoutFingerprintUnlock.tvHint.text =
                getString(R.string.click_to_fingerprint_unlock)
            mBinding.layoutFingerprintUnlock.tvEmail.visibility = View.VISIBLE
            mBinding.layoutFingerprintUnlock.tvEmail.text = UserSession.getEmail()
        }

        if (type == TYPE_CONFIG && changeType.isNullOrBlank()) {
            mBinding.layoutFingerprintUnlock.tvHint.text =
                getString(R.string.place_your_finger_fingerprint_sensor)
            mBinding.layoutFingerprintUnlock.tvEmail.visibility = View.INVISIBLE
        }

        /************************* action *****************************************************************/
        mBinding.layoutFingerprintUnlock.tvVerify.setOnClickListener {
            biometricPrompt.authenticate(promptInfo)
            // The retry button hides while the prompt is up and returns only when the prompt's
            // negative button is pressed.
            mBinding.layoutFingerprintUnlock.tvVerify.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Lazy, so that authCallback, which is initialized later in the class, already exists when the
     * prompt is first built from initView.
     */
    private val biometricPrompt by lazy {
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), authCallback)
    }

    /**
     * 创建BiometricPrompt的回调处理器
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {

        // 认证错误回调
        override fun onAuthenticationError(errorCode: Int, errMsgId: CharSequence) {
            super.onAuthenticationError(errorCode, errMsgId)
            // A lockout is handled here and ends the callback. In unlock mode it counts as a
            // failed unlock and opens the error dialog, and in config mode nothing else happens.
            when (errorCode) {
                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    // 处理用户锁定逻辑
                    if (type == TYPE_UNLOCK) {
                        ToastHelper.show(getString(R.string.too_many_failed_please_again_later))
                        FlowCache.instance.tryEmit(UnlockFailedEvent(unlockType))
                        showErrorDialog("error_finger_print")

                    }
                    return
                }
            }
            // A plain cancel shows no toast, but every other error message does.
            if (errorCode != BiometricPrompt.ERROR_CANCELED) {
                ToastHelper.show(errMsgId.toString())
            }

            // Pressing the negative button only brings back the retry button, without counting as
            // a failure.
            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                mBinding.layoutFingerprintUnlock.tvVerify.visibility = View.VISIBLE
                return
            }

            // Any other error fails an unlock and opens the error dialog, and it closes the config
            // screen without saving anything.
            if (type == TYPE_UNLOCK) {
                FlowCache.instance.tryEmit(UnlockFailedEvent(unlockType))
                showErrorDialog("error_finger_print")
            }
            if (type == TYPE_CONFIG) {
                finish()
            }


        }

        /**
         * 指纹验证失败后调用
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // A single unmatched finger only shows a toast, because the prompt stays open for
            // further tries.
            ToastHelper.show(getString(R.string.incorrect_fingerprint))
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            if (type == TYPE_UNLOCK) {
                // 跳转订单
                onUnlockSuccess()
                return
            }
            // initParam reads state 1 as pattern, so storing 2 here makes later unlocks without an
            // explicit type default to fingerprint.
            if (type == TYPE_CONFIG) {
                // 设置密码
                SpManager.saveSecurityOpenSetState(2)
                FlowCache.instance.tryEmit(UnlockTypeSetEvent(unlockType))
                // 关闭界面
                finish()
            }
        }
    }

    /**
     * Built lazily because getString needs the activity's resources, which are not available while
     * fields are being initialized.
     */
    private val promptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .e(
                getString(R.string.fingerprint_unlock),
            ).c(getString(R.string.cancel))
            .build()
    }


    /*********************** pattern**********************************************************************/
    private fun setupPatternUi() {
        // Every drawn pattern is passed to onPatternDrawn.
        gestureLockView = GestureLockView(this) { pattern ->
            // 回调 pattern
            onPatternDrawn(pattern)
        }
        gestureLockView?.setParentView(mBinding.layoutPatternUnlock.mFrameLayout)
        /********************* action ***********************************************************************/
        mBinding.layoutPatternUnlock.tvForgotPwd.setOnClickListener {
            // 1. 显示错误的弹框
            showErrorDialog("error_forget")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        /*********************** ui ************************************************************************/

        if (type == TYPE_UNLOCK || !changeType.isNullOrBlank()
        ) {
            mBinding.layoutPatternUnlock.tvHint.text = getString(R.string.draw_a_pattern_to_unlock)
            mBinding.layoutPatternUnlock.tvForgotPwd.visibility = View.VISIBLE
            mBinding.layoutPatternUnlock.tvEmail.visibility = View.VISIBLE
            mBinding.layoutPatternUnlock.tvEmail.text = UserSession.getEmail()
        }

        if (type == TYPE_CONFIG && changeType.isNullOrBlank()) {
            mBinding.layoutPatternUnlock.tvHint.text = getString(R.string.create_an_unlock_pattern)
            mBinding.layoutPatternUnlock.tvForgotPwd.visibility = View.INVISIBLE
            mBinding.layoutPatternUnlock.tvEmail.visibility = View.INVISIBLE
        }

        // The confirm hint appears only on the second pass, after a first pattern has been stored.
        if (type == TYPE_CONFIG && firstPattern.isNotBlank()) {
            mBinding.layoutPatternUnlock.tvConfirmPwd.visibility = View.VISIBLE
        }


    }

    private fun onPatternDrawn(pattern: String?) {
        val patternStr = pattern ?: ""

        // Only config enforces a minimum of 4 characters. A 3-character drawing shows the error
        // hint and nothing is stored, while unlock mode checks a pattern of any length.
        if (patternStr.length < 4 && type == TYPE_CONFIG) {
            mBinding.layoutPatternUnlock.tvErrorHint.visibility = View.VISIBLE
        } else {
            mBinding.layoutPatternUnlock.tvErrorHint.visibility = View.INVISIBLE
            if (type == TYPE_UNLOCK) {
                verifyUnlockPassword(patternStr)
            } else if (type == TYPE_CONFIG && firstPattern.isBlank()) {
                firstPattern = patternStr
                initView()
            } else if (type == TYPE_CONFIG && firstPattern.isNotBlank()) {
                // The lock is stored only when the second drawing equals the first. After a
                // mismatch, firstPattern stays unchanged, so the next drawing is compared with it
                // again.
                if (firstPattern == patternStr) {
                    // 两次绘制的pattern一致，设置成功
                    remainingAttempts = 4 // 重置尝试次数
                    FlowCache.instance.tryEmit(
                        UnlockTypeSetEvent(unlockType)
                    )
                    SpManager.savePatternUnlock(patternStr)
                    finish()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.please_draw_the_previous_one),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    private fun verifyUnlockPassword(pattern: String) {

        if (pattern == SpManager.getPatternUnlock()) {
            onUnlockSuccess()
        } else {
            // remainingAttempts starts at 4, so four wrong drawings show toasts reading 4, 3, 2
            // and 1 before the counter reaches 0, and the fifth opens the error dialog.
            if (remainingAttempts > 0) {
                Toast.makeText(
                    this,
                    getString(
                        R.string.wrong_password_x_login_attempts_remaining,
                        remainingAttempts.toString()
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                remainingAttempts--
            } else {
                showErrorDialog("error_pattern")
            }
        }
    }

    private fun onUnlockSuccess() {
        // After the current lock is verified, the screen switches to config for the requested
        // type. For example, a changeType of "finger_print" re-runs initView in fingerprint setup,
        // and "no_lock" emits the event and closes. Clearing changeType makes later texts and back
        // presses follow the plain config path.
        if (!changeType.isNullOrBlank()) {
            type = TYPE_CONFIG
            unlockType = changeType ?: UNLOCK_TYPE_PATTERN

            changeType = null

            initView()
            return
        }
        // Only "to_order_list" opens the order list, and every other message type or null goes to
        // a new order.
        FlowCache.instance.tryEmit(
            if (messageType == "to_order_list")
                OrderListTarget.instance
            else NewOrderTarget.instance
        )
        SpManager.saveInternationalizationSwitch(false)
        finish()
    }

    private fun handleBackExit() {
        // Back presses less than 2000 ms apart exit the app. For example, presses at 0 ms and 1500
        // ms exit, while a second press at 2500 ms only shows the toast again, because the
        // timestamp updates on every press.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            // 2秒内连续按两次，退出应用
            AppContainer.post(ScreenEvent.ResetEvent.instance)
            ActivityTracker.getInstance().finishAll()
        } else {
            // 第一次按下，弹Toast提示
            Toast.makeText(this, getString(R.string.tap_again_to_close), Toast.LENGTH_SHORT)
                .show()
        }
        lastBackPressTime = System.currentTimeMillis()
    }

    private fun forceLogoutAndFinish() {
        // Emits a finish event tagged with this class name before closing this screen.
        FlowCache.instance.tryEmit(ActivityFinishEvent("ConfigAndUnlockActivity"))
        finish()
    }

    private fun showErrorDialog(errorType: String) {
        // Unknown error types fall back to the fingerprint message. Pattern and fingerprint errors
        // request a single button, and both callbacks lead to forceLogoutAndFinish, so the dialog
        // always ends this screen.
        CenterActionDialog.Builder(this)
            .setMessage(
                getString(
                    when (errorType) {
                        "error_finger_print" -> R.string.invalid_fingerprint_please_password_again
                        "error_forget" -> com.torbedex.config.R.string.forgot_your_pattern_please_disabled_automatically
                        "error_pattern" -> R.string.invalid_pattern_unlock_please_login_again
                        else -> R.string.invalid_fingerprint_please_password_again
                    })
            )
            .setSingleButton4(
                errorType == "error_pattern"
                        || errorType == "error_finger_print"
            )
            .setNegativeCallback {
                forceLogoutAndFinish()
            }
            .setPositiveCallback {
                forceLogoutAndFinish()
            }
            .build()
            .showDialog()
    }

    /**
     * The mode and lock-type constants are the exact strings that initParam and initView compare
     * against.
     */
    companion object ConfigAndUnlockLauncher {
        const val TYPE_CONFIG = "config"
        const val TYPE_UNLOCK = "unlock"
        const val UNLOCK_TYPE_PATTERN = "pattern"
        const val UNLOCK_TYPE_FINGER_PRINT = "finger_print"
        const val UNLOCK_TYPE_NO_LOCK = "no_lock"

        fun startActivityWithParams(
            context: Context,
            type: String,
            unlockType: String,
            changeType: String? = null,
            messageType: String? = null
        ) {
            val intent = Intent(context, ConfigAndUnlockActivity::class.java)
            // These extra keys must match the ones read in initParam and by messageType. A null
            // changeType or messageType is read back as null.
            intent.putExtra("type", type)
            intent.putExtra("unlock_type", unlockType)
            intent.putExtra("changeType", changeType)
            intent.putExtra("message_type", messageType)
            context.startActivity(intent)
        }

        /************************** 恢复默认设置 start *******************************************************/
        /**
         * 退出登录操作
         */
        fun resetStoredSettings() {
            // Clears the stored lock state and the saved pattern. Because the open-set state
            // becomes 0, a later unlock without an explicit type defaults to fingerprint.
            SpManager.saveSecuritySetState(0)
            // 关闭解锁密码状态
            SpManager.saveSecurityOpenSetState(0)
            // 重置九宫格密码
            SpManager.savePatternUnlock("")
            SpManager.saveUnlockTime(10)
        }
        /************************** 恢复默认设置 end *******************************************************/
    }

}
