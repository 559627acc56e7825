/*
 * Shows and edits the app's lock settings: a lock type (0, 1 or 2 for the no-lock, start and
 * part-activity rows), an active unlock method (stored state 1 for pattern, 2 for fingerprint) and
 * an unlock timeout in minutes, all kept through SpManager. initView restores these values, paints
 * the rows through applyLockType and sets the two switches. Tapping a switch or the no-lock row
 * does not change storage directly; it launches ConfigAndUnlockActivity. The UnlockResultEvent
 * that activity emits is collected in observeUnlockResults, which saves the method and the current
 * lock type and sets the switches. Any such result raises a flag, so onDestroy broadcasts
 * FundsPwdRefreshEvent when the screen closes.
 */
package com.quavalor.vau.home.page.setting.activity

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.lifecycle.Lifecycle
import com.torbedex.config.R as ConfigR
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.R as HomeR
import com.quavalor.vau.home.databinding.ActivitySecurityCodeSettingsBinding
import com.quavalor.vau.language.R as LanguageR
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.ToastHelper
import unnamed.UnlockResultEvent
import unnamed.UserInfoManagerUtil
import unnamed.bindLifecycle
import unnamed.setDebouncedClickListener

class SecurityCodeSettingActivity : BaseMvvmBindingActivity<ActivitySecurityCodeSettingsBinding>() {

    /**
     * Lock type selected on screen, 0 to 2. It can run ahead of storage, because the row handlers
     * only persist it while an unlock method is active; otherwise it is saved when the next
     * pattern or fingerprint result arrives.
     */
    private var currentLockType: Int = 0
    /**
     * Mirrors the fingerprint switch; it is set by the switch's state listener and directly in
     * initView, and it decides whether a switch tap starts turning the method off or on.
     */
    private var fingerprintEnabled: Boolean = false
    private var patternEnabled: Boolean = false
    /**
     * Set by any unlock result; onDestroy checks it so the refresh event is only emitted when
     * something changed.
     */
    private var unlockChanged: Boolean = false

    /**
     * Labels in index order 0, 1, 2 for 5, 10 and 15 minutes; showUnlockTimeDialog maps indexes to
     * minutes in the same order, so both must change together.
     */
    private val timeOptions: ArrayList<String> by lazy {
        arrayListOf(
            "5 ${getString(LanguageR.string.old_min)}",
            "10 ${getString(LanguageR.string.old_min)}",
            "15 ${getString(LanguageR.string.old_min)}"
        )
    }
    /**
     * Used both to hide the fingerprint group on devices without hardware and to block enabling
     * fingerprint when none is enrolled.
     */
    private val biometricManager: BiometricManager by lazy { BiometricManager.from(this) }
    private val selectedBackgroundRes = R.drawable.draw_shape_c1e1e1e_cebffffff_r100
    private val selectedTextColor by lazy { ColorResolver.getAttrColor(this, R.attr.color_cebffffff_c1e1e1e) }
    private val unselectedTextColor by lazy { ColorResolver.getAttrColor(this, R.attr.color_c1e1e1e_cebffffff) }
    private val arrowBackgroundRes by lazy { ColorResolver.getAttrResourceId(this, R.attr.imgUnlockTop) }
    private val transparentColor by lazy { R.color.transparent }


    /**
     * Seeds currentLockType from storage, with 0 as the default, before any row is tapped.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        currentLockType = SpManager.getSecuritySetState(0)
    }

    override fun createObserver() {
        // 注册解锁结果监听
        observeUnlockResults()
    }

    override fun initListener() {
        super.initListener()
        mBinding.viewNoLock.setOnClickListener(this)
        mBinding.viewStartVfxLock.setOnClickListener(this)
        mBinding.viewPartActivity.setOnClickListener(this)
        mBinding.layoutChangePattern.setOnClickListener(this)
        mBinding.layoutLockTime.setOnClickListener(this)
        // Turning either switch on shows the lock-time row; turning one off hides it only when the
        // other is also off, so the row stays visible while any method is on.
        mBinding.sbFingerprintUnlock.setStateChangeListener { enabled ->
            fingerprintEnabled = enabled
            if (enabled) {
                mBinding.layoutLockTime.visibility = View.VISIBLE
            } else if (!patternEnabled) {
                mBinding.layoutLockTime.visibility = View.GONE
            }
        }
        // The tap does not flip the switch itself; it starts the confirm or setup flow, and the
        // switch is set later from the result event.
        mBinding.sbFingerprintUnlock.setDebouncedClickListener {
            onFingerprintUnlockToggle()
        }
        
        mBinding.sbPatternUnlock.setStateChangeListener { enabled ->
            patternEnabled = enabled
            // The change-pattern row is only offered while pattern unlock is on.
            mBinding.layoutChangePattern.setVisibility(if (enabled) View.VISIBLE else View.GONE)
            if (patternEnabled) {
                mBinding.layoutLockTime.visibility = View.VISIBLE
            } else if (!fingerprintEnabled) {
                mBinding.layoutLockTime.visibility = View.GONE
            }
        }
        mBinding.sbPatternUnlock.setDebouncedClickListener {
            onPatternUnlockToggle()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 初始化生物识别权限状态
        val biometricStatus = biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)
        // Only missing or unavailable hardware hides the fingerprint option; other statuses, such
        // as no enrolled fingerprint, keep it visible and are handled when the switch is tapped.
        if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ||
            biometricStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        ){
            //没有可用的生物识别硬件则不显示指纹解锁选项
            mBinding.groupFingerprint.visibility = View.GONE
        }

        mBinding.tvPartActivityLock.text = getString(LanguageR.string.trade_orders)
        val lockType = SpManager.getSecuritySetState(0)
        
        applyLockType(lockType)

        // With a lock type set, stored unlock state 1 turns on the pattern switch and 2 turns on
        // the fingerprint switch; any other value leaves the switches and flags as they were.
        if (lockType != 0) {
            val unlockState  = SpManager.getSecurityOpenSetState(0)
            when(unlockState){
                1 -> {
                    mBinding.sbPatternUnlock.setState(true)
                    mBinding.sbFingerprintUnlock.setState(false)
                    mBinding.layoutChangePattern.visibility = View.VISIBLE
                    fingerprintEnabled = false
                    patternEnabled = true
                }
                2 -> {
                    mBinding.sbFingerprintUnlock.setState(true)
                    mBinding.sbPatternUnlock.setState(false)
                    fingerprintEnabled = true
                    patternEnabled = false
                }
            }
            mBinding.layoutLockTime.visibility = View.VISIBLE
        }else{
            // With no lock type, both methods are shown as off regardless of the stored unlock
            // state.
            mBinding.sbPatternUnlock.setState(false)
            mBinding.sbFingerprintUnlock.setState(false)
        }
        

        
        // 设置解锁时间显示（例如：5 old_min, 10 old_min）
        val unlockTimeMin = SpManager.getUnlockTime(10)
        mBinding.layoutLockTime.setDetailStr("$unlockTimeMin ${getString(LanguageR.string.old_min)}")
        
        // Runs after applyLockType, so the method groups end up visible only when a method is on,
        // even when the lock type is 1 or 2.
        setLockSettingsVisible(fingerprintEnabled || patternEnabled)
    }

    /**
     * The event is emitted after super.onDestroy, and only if an unlock result arrived while this
     * screen existed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (unlockChanged) {
            FlowCache.tryEmit(FundsPwdRefreshEvent)
        }
    }

    /**
     * 观察解锁/加密结果，更新UI状态
     * 
     * 这个方法监听解锁结果事件，
     * 根据不同类型的结果更新相应的UI状态：
     * - pattern: 密码模式完成，更新手势锁开关为开启状态
     * - finger_print: 指纹模式完成，更新指纹锁开关为开启状态  
     * - no_lock: 无锁模式，更新为无锁状态
     */
    private fun observeUnlockResults() {
        // Each event first clears both switches, so exactly one ends on for a pattern or
        // finger_print result, and none for no_lock or any other resultType.
        FlowCache.asReadOnlyFlow(UnlockResultEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { resultEvent ->
                // 重置所有锁开关状态
                mBinding.sbPatternUnlock.setState(false)
                mBinding.sbFingerprintUnlock.setState(false)
                // 标记解锁状态已更改，用于页面销毁时通知其他页面刷新
                unlockChanged = true
                // 根据结果类型更新对应的锁开关状态
                when(resultEvent.resultType){
                    "pattern" ->{
                        // Saving currentLockType here is how a row chosen while no method was
                        // active gets persisted; open state 1 marks pattern, and 2 at the
                        // fingerprint branch marks fingerprint.
                        SpManager.saveSecuritySetState(currentLockType)
                        SpManager.saveSecurityOpenSetState(1)
                        mBinding.sbPatternUnlock.setState(true)
                        // 更新解锁状态，user已认证
                        UserInfoManagerUtil.setAuthentication(true)
                    }
                    "finger_print" ->{
                        SpManager.saveSecuritySetState(currentLockType)
                        SpManager.saveSecurityOpenSetState(2)
                        mBinding.sbFingerprintUnlock.setState(true)
                        // 更新解锁状态，user已认证
                        UserInfoManagerUtil.setAuthentication(true)
                    }
                    "no_lock" ->{
                        // 关闭所有锁功能，重置为无锁状态
                        UserInfoManagerUtil.setAuthentication(false)
                        // With needUpdateUI false, the rows are repainted as lock type 0 and the
                        // stored unlock settings are cleared.
                        resetLockSettings(needUpdateUI = false)
                    }
                }

            }
    }

    /**
     * Handles the row taps registered in initListener; the switches use their own debounced
     * listeners instead.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            HomeR.id.viewNoLock -> {
                onNoLockSelected()
            }
            HomeR.id.viewStartVfxLock -> {
                onStartVfxLockSelected()
            }
            HomeR.id.viewPartActivity -> {
                onPartActivityLockSelected()
            }
            // Starts the unlock flow for the existing pattern with pattern as the target state, so
            // the user verifies the current pattern before changing it.
            HomeR.id.layoutChangePattern -> {
                // 验证当前图案后修改图案密码
                ConfigAndUnlockActivity
                    .startActivityWithParams(
                        context = this,
                        mode = "unlock",
                        type = "pattern",
                        unlockState = "pattern"
                    )
            }
            HomeR.id.layoutLockTime -> {
                showUnlockTimeDialog()
            }
        }
    }

    /**
     * 更新图案/指纹设置分组及锁设置说明文案的可见性
     */
    private fun setLockSettingsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.groupPattern.visibility = visibility
        mBinding.groupFingerprint.visibility = visibility
        mBinding.tvLockSettingInfo.visibility = visibility
    }

    private fun showUnlockTimeDialog() {
        BottomSelectListDialog.Builder(this)
            .setTitle4(getString(LanguageR.string.unlock_time))
            .addData(timeOptions)
            .setSelectIndex2(
                when (SpManager.getUnlockTime(10)) {
                    5 -> 0
                    10 -> 1
                    else -> 2
                }
            )
            .setOnItemClickListener2 { which ->
                val minutes = when (which) {
                    0 -> 5
                    2 -> 15
                    else -> 10
                }

                // 保存解锁时间（分钟）
                SpManager.saveUnlockTime(minutes)
                // The security text only mentions minutes for lock type 1, so only then is it
                // rebuilt with the new value.
                if(currentLockType == 1){
                    // 更新当前安全代码要求文案
                    mBinding.tvSecurityInfo.text = getString(ConfigR.string.security_code_required_x_mins, SpManager.getUnlockTime(10).toString())
                }
                // 更新UI显示
                mBinding.layoutLockTime.setDetailStr("${SpManager.getUnlockTime(10)}${getString(LanguageR.string.old_min)}")

                // 更新解锁状态，user已认证
                UserInfoManagerUtil.setAuthentication(true)

            }
            .build()
            .showDialog()
    }

    /**
     * currentLockType drops to 0 at once, but storage is cleared only after the active method is
     * verified and a no_lock result arrives, or right away when no method is active.
     */
    private fun onNoLockSelected() {
        currentLockType = 0
        // 通过 SpManager 管理解锁设置，查看当前解锁状态
        val securityUnlockState = SpManager.getSecurityOpenSetState()
        // The user must pass the currently active method, pattern for state 1 or fingerprint for
        // state 2, before all locks are cleared.
        if(securityUnlockState == 1){
            // 当前为密码锁设置 - 进入ConfigAndUnlockActivity设置为无锁模式
            ConfigAndUnlockActivity
                .startActivityWithParams(this@SecurityCodeSettingActivity,
                    mode = "unlock", type = "pattern", unlockState = "no_lock")
        }else if(securityUnlockState == 2){
            // 当前为指纹锁设置 - 进入ConfigAndUnlockActivity设置为无锁模式
            ConfigAndUnlockActivity
                .startActivityWithParams(this@SecurityCodeSettingActivity,
                    mode = "unlock", type = "finger_print", unlockState = "no_lock")
        }else{
            // 当前无锁 - 重置开关状态和相关设置
            resetLockSettings(needUpdateUI = false)
        }

    }

    /**
     * Paints lock type 1 but saves it only while a pattern or fingerprint is active; otherwise the
     * choice stays in memory until an unlock result stores it.
     */
    private fun onStartVfxLockSelected() {
        currentLockType = 1
        applyLockType(currentLockType)
        // 仅在已启用解锁状态下才持久化 securitySetState
        if (SpManager.getSecurityOpenSetState() != 0) {
            SpManager.saveSecuritySetState(currentLockType)
        }
    }

    /**
     * Works like the start row, but for lock type 2.
     */
    private fun onPartActivityLockSelected() {
        currentLockType = 2
        applyLockType(currentLockType)
        // 仅在已启用解锁状态下才持久化 securitySetState
        if (SpManager.getSecurityOpenSetState() != 0) {
            SpManager.saveSecuritySetState(currentLockType)
        }
    }

    /**
     * Repaints the three rows so only the one matching type is selected: checkbox, text colour,
     * pill background, outlined icon and arrow. Any type outside 0 to 2 leaves all rows unselected
     * but still shows the part-activity security text.
     */
    private fun applyLockType(type: Int) {
        // A new rounded 8 dp outline in the unselected text colour is built on each call and set
        // only on the selected row's icon.
        val transparentDrawable = GradientDrawable().apply {
            cornerRadius = DensityUtils2.dpToPx(8f)
            setStroke(DensityUtils2.dpToPxInt(1), unselectedTextColor)
        }

        // 无锁
        mBinding.ivNoLock.setBackgroundDrawable(if (type == 0) transparentDrawable else null)
        mBinding.mcbNoLock.isChecked = type == 0
        mBinding.tvNoLock.setTextColor(if (type == 0) selectedTextColor else unselectedTextColor)
        mBinding.tvNoLock.setBackgroundResource(
            if (type == 0) selectedBackgroundRes else transparentColor
        )

        // 开始Vfx锁
        mBinding.ivStartVfxLock.background = if (type == 1) transparentDrawable else null
        mBinding.mcbStartVfxLock.isChecked = type == 1
        mBinding.tvStartVfxLock.setTextColor(if (type == 1) selectedTextColor else unselectedTextColor)
        mBinding.tvStartVfxLock.setBackgroundResource(
            if (type == 1) selectedBackgroundRes else transparentColor
        )

        // 部分活动锁
        mBinding.ivPartActivityLock.background = if (type == 2) transparentDrawable else null
        mBinding.mcbPartActivityLock.isChecked = type == 2
        mBinding.tvPartActivityLock.setTextColor(if (type == 2) selectedTextColor else unselectedTextColor)
        mBinding.tvPartActivityLock.setBackgroundResource(
            if (type == 2) selectedBackgroundRes else transparentColor
        )

        // 控制箭头的显示
        mBinding.ifvArrowNoLock.setBackgroundResource(if (type == 0) arrowBackgroundRes else transparentColor)
        mBinding.ifvArrowStartVfxLock.setBackgroundResource(if (type == 1) arrowBackgroundRes else transparentColor)
        mBinding.ifvArrowActivityLock.setBackgroundResource(if (type == 2) arrowBackgroundRes else transparentColor)

        // 控制安全代码要求文案
        mBinding.tvSecurityInfo.text = when (type) {
            // The type 1 text embeds the saved timeout (default 10), which is why it must be
            // rebuilt whenever the timeout changes.
            0 -> getString(ConfigR.string.no_security_code_vantage_app)
            1 -> getString(ConfigR.string.security_code_required_x_mins, SpManager.getUnlockTime(10).toString())
            else -> getString(LanguageR.string.security_code_required_orders_orders)
        }

        // 控制图案/指纹设置布局的可见性
        setLockSettingsVisible(type != 0)
    }

    /**
     * Both callers pass false, which repaints the rows as lock type 0; the time label then shows
     * 10 minutes, and ConfigAndUnlockActivity.resetStoredSettings clears the saved unlock
     * settings.
     */
    private fun resetLockSettings(needUpdateUI: Boolean) {
        if(!needUpdateUI) {
            applyLockType(0)
        }
        // 解锁时间显示恢复为10分钟
        mBinding.layoutLockTime.setDetailStr("10 ${getString(LanguageR.string.old_min)}")
        // 重置已保存的解锁设置
        ConfigAndUnlockActivity.resetStoredSettings()
    }

    /**
     * 处理指纹锁开关点击事件
     * 
     * 处理逻辑：
     * 1. 检查指纹鉴权能力，未录入指纹则提示设置指纹
     * 2. 如果指纹锁已开启，直接跳转到ConfigAndUnlockActivity进行关闭
     * 3. 如果指纹锁未开启，检查当前解锁状态：
     *    - 若为密码锁（securityOpenSetState == 1），提示切换
     *    - 其他情况，跳转到ConfigAndUnlockActivity进行指纹设置
     */
    private fun onFingerprintUnlockToggle() {
        // 检查指纹硬件/录入可用性
        val biometricAvailable = biometricManager.canAuthenticate(Authenticators.BIOMETRIC_STRONG)

        // Only the not-enrolled status stops here with a prompt; any other status continues to the
        // flows below.
        if(biometricAvailable == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            // 用户尚未设置指纹，提示引导去系统设置
            ToastHelper.show(getString(LanguageR.string.please_set_fingerprint_your_phone))
            return
        }

        // 如果指纹锁已开启，直接跳转到ConfigAndUnlockActivity进行关闭
        if (fingerprintEnabled) {
            // Turning fingerprint off means verifying it with no_lock as the target; the switch
            // changes only when the result event comes back.
            ConfigAndUnlockActivity
                .startActivityWithParams(this@SecurityCodeSettingActivity,
                    mode = "unlock", type = "finger_print", unlockState = "no_lock")
            return
        }

        // 获得当前解锁/加密状态
        val securityUnlockState = SpManager.getSecurityOpenSetState()
        // Only one method may be active, so with pattern on, the user confirms the switch and
        // verifies the pattern, with finger_print as the target state; with no method active, the
        // fingerprint config flow below runs directly.
        if (securityUnlockState == 1) {
            // 密码锁已开启，指纹开关切换为开启前必须询问用户
            CenterActionDialog.Builder(this)
                .setContent(getString(LanguageR.string.only_one_unlock_do_to_switch))
                .setOnConfirmClickListener {  ConfigAndUnlockActivity
                    .startActivityWithParams(this@SecurityCodeSettingActivity,
                        mode = "unlock", type = "pattern", unlockState = "finger_print")
                }
                .build()
                .showDialog()
            return
        }

        // 其他情况，启动设置流程
        ConfigAndUnlockActivity
            .startActivityWithParams(this@SecurityCodeSettingActivity,
                mode = "config", type = "finger_print")

    }

    /**
     * 处理密码锁开关点击事件
     * 
     * 处理逻辑：
     * 1. 如果密码锁已开启，直接跳转到ConfigAndUnlockActivity进行验证和关闭
     * 2. 如果密码锁未开启，检查当前解锁状态：
     *    - 若为指纹锁（securityOpenSetState == 2），提示切换
     *    - 其他情况，跳转到ConfigAndUnlockActivity进行密码设置
     */
    private fun onPatternUnlockToggle() {
        // 如果密码锁已开启，直接跳转到ConfigAndUnlockActivity进行验证和关闭
        if (patternEnabled) {
          // Turning pattern off verifies the pattern with no_lock as the target, mirroring the
          // fingerprint switch.
          ConfigAndUnlockActivity
              .startActivityWithParams(this@SecurityCodeSettingActivity,
                mode = "unlock", type = "pattern", unlockState = "no_lock")
          return
        }

        // 获得当前解锁/加密状态
        val securityUnlockState = SpManager.getSecurityOpenSetState()
        // With fingerprint active, confirming the dialog verifies the fingerprint with pattern as
        // the new state; with no method active, the pattern config flow below runs directly.
        if (securityUnlockState == 2) {
            // 指纹锁已开启，密码锁开关切换为开启前必须询问用户
            CenterActionDialog.Builder(this)
                .setContent(getString(LanguageR.string.only_one_unlock_do_to_switch))
                .setOnConfirmClickListener {
                    ConfigAndUnlockActivity
                        .startActivityWithParams(this@SecurityCodeSettingActivity,
                            mode = "unlock", type = "finger_print", unlockState = "pattern")
                }
                .build()
                .showDialog()
            return
        }

        // 其他情况，启动设置流程
        // mode: 配置模式，设置密码
        ConfigAndUnlockActivity
            .startActivityWithParams(this@SecurityCodeSettingActivity,
                mode = "config", type = "pattern")

    }
}
