/*
 * Settings screen where the user picks one of three lock types and turns on one of two unlock
 * methods, with the choices kept in SpManager. The rows map to types 0 (viewNoLock), 1
 * (viewStartVfxLock) and 2 (viewPartActivity), and selectType redraws all three rows and the hint
 * text for the chosen type. sbUnlock stands for the "pattern" method and sbConfig for
 * "finger_print". Their clicks never save state directly; instead they launch
 * ConfigAndUnlockActivity, and the result comes back as an EventBus DataEvent tagged
 * "unlock_config_success" that onDataEvent turns into a saved type and method. configOn and
 * unlockOn mirror the two switches and decide whether the lock-time row shows.
 */
package cn.com.torrovo.page.setting.activity

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.torbedex.config.R.string as BrandString
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.Iz0
import unnamed.SecurityCodeSettingBinding
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.clicks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SecurityCodeSettingActivity : BaseMvvmBindingActivity<SecurityCodeSettingBinding>() {

    /**
     * securityType is the last type row picked on this screen. onDataEvent saves this value when a
     * method is confirmed, which is how a pick made with no method configured yet gets stored.
     */
    private var securityType = 0
    private var configOn = false
    private var unlockOn = false
    /**
     * Entries are in the order 5, 10 and 15 minutes, which the index mapping in the lock-time
     * dialog relies on.
     */
    private val typeArr by lazy {
        arrayListOf("5 ${getString(R.string.min)}", "10 ${getString(R.string.min)}", "15 ${getString(R.string.min)}")
    }
    /**
     * Created on first use; e() gates the sbConfig click and f() decides whether llConfig starts
     * hidden.
     */
    private val biometricHelper by lazy { Iz0.c(this) }
    private val bgDrawableId = R.drawable.draw_shape_c1e1e1e_cebffffff_r100
    private val colorSelected by lazy { ThemeColorResolver.getColor(this, R.attr.color_cebffffff_c1e1e1e) }
    private val colorNormal by lazy { ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff) }
    private val topTypeImgId by lazy { ThemeColorResolver.getResId(this, R.attr.imgUnlockTop) }
    private val transDrawableId by lazy { R.color.transparent }

    override fun initFinished() {
        super.initFinished()
        binding.viewNoLock.setOnClickListener(this)
        binding.viewStartVfxLock.setOnClickListener(this)
        binding.viewPartActivity.setOnClickListener(this)
        binding.layoutChangePattern.setOnClickListener(this)
        binding.layoutLockTime.setOnClickListener(this)
        // Turning sbConfig off hides the lock-time row only when the pattern switch is also off;
        // turning it on always shows the row.
        binding.sbConfig.setStateChangeListener { checked ->
            configOn = checked
            if (!configOn) {
                if (!unlockOn) {
                    binding.layoutLockTime.isVisible = false
                }
            } else {
                binding.layoutLockTime.isVisible = true
            }
        }
        binding.sbConfig.clicks {
            // When biometricHelper.e() returns false the click only shows a toast and nothing is
            // launched.
            if (!biometricHelper.e()) {
                ToastUtil.show(getString(R.string.please_set_fingerprint_your_phone))
                return@clicks
            }
            // With configOn true the click starts the flow toward "no_lock". Otherwise it either
            // replaces pattern with finger_print or configures finger_print from scratch.
            if (configOn) {
                ConfigAndUnlockActivity.start(
                    this@SecurityCodeSettingActivity,
                    "unlock",
                    "finger_print",
                    "no_lock"
                )
            } else {
                if (SpManager.getSecurityType() == 1) {//跨类型转换
                    // Only one method may be active. With pattern stored as type 1, the switch to
                    // finger_print is launched only from the dialog's confirm handler.
                    CenterActionDialog.Builder(this@SecurityCodeSettingActivity)
                        .setContent(getString(R.string.only_one_unlock_do_switch))
                        .setOnConfirmClick {
                            ConfigAndUnlockActivity.start(
                                this@SecurityCodeSettingActivity,
                                "unlock",
                                "pattern",
                                "finger_print"
                            )
                        }.build().showDialog()
                } else {
                    ConfigAndUnlockActivity.start(this@SecurityCodeSettingActivity, "config", "finger_print")
                }
            }
        }
        binding.sbUnlock.setStateChangeListener { checked ->
            unlockOn = checked
            // The change-pattern row follows the pattern switch directly, while the lock-time row
            // uses the same rule as sbConfig.
            binding.layoutChangePattern.isVisible = unlockOn
            if (!unlockOn) {
                if (!configOn) {
                    binding.layoutLockTime.isVisible = false
                }
            } else {
                binding.layoutLockTime.isVisible = true
            }
        }
        // Mirror of the sbConfig click with the roles of pattern and finger_print swapped; no
        // biometricHelper check is made on this path.
        binding.sbUnlock.clicks {
            if (unlockOn) {
                ConfigAndUnlockActivity.start(this@SecurityCodeSettingActivity, "unlock", "pattern", "no_lock")
            } else {
                if (SpManager.getSecurityType() == 2) {
                    CenterActionDialog.Builder(this@SecurityCodeSettingActivity)
                        .setContent(getString(R.string.only_one_unlock_do_switch))
                        .setOnConfirmClick {
                            ConfigAndUnlockActivity.start(
                                this@SecurityCodeSettingActivity,
                                "unlock",
                                "finger_print",
                                "pattern"
                            )
                        }.build().showDialog()
                } else {
                    ConfigAndUnlockActivity.start(this@SecurityCodeSettingActivity, "config", "pattern")
                }
            }
        }
    }

    /**
     * Registration here is paired with unregister in onDestroy; securityType starts from the saved
     * type state.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        EventBus.getDefault().register(this)
        securityType = SpManager.getSecuritySetState(0)
    }

    override fun initData() {
        if (!biometricHelper.f()) {
            binding.llConfig.isVisible = false
        }
        binding.tvFinger.text = getString(R.string.trade_orders)
        // The saved type drives both the row selection and the switches. Open state 1 turns on
        // sbUnlock and 2 turns on sbConfig; any other value leaves both flags false while the
        // lock-time row is still shown.
        val securityType = SpManager.getSecuritySetState(0)
        selectType(securityType)
        if (securityType != 0) {
            when (SpManager.getSecurityOpenSetState(0)) {
                1 -> {
                    binding.sbUnlock.setState(true)
                    binding.sbConfig.setState(false)
                    configOn = false
                    unlockOn = true
                    binding.layoutChangePattern.isVisible = true
                }

                2 -> {
                    binding.sbConfig.setState(true)
                    binding.sbUnlock.setState(false)
                    configOn = true
                    unlockOn = false
                }
            }
            binding.layoutLockTime.isVisible = true
        } else {
            binding.sbUnlock.setState(false)
            binding.sbConfig.setState(false)
        }
        // Lock time is read with 10 as the fallback argument, the same 10 minutes that applyNoLock
        // shows.
        binding.layoutLockTime.setDetailStr("${SpManager.getUnlockTime(10)} ${getString(R.string.min)}")
        // This overrides the showLockSettings call made inside selectType. For example, saved type
        // 1 with open state 0 ends with the lock settings hidden, because both flags stay false.
        showLockSettings(configOn || unlockOn)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.viewNoLock -> {
                securityType = 0
                // SpManager.getSecurityType() is read as 1 for pattern and 2 for finger_print.
                // With a method set, the user must pass that unlock flow first; only with none set
                // is no-lock applied at once.
                val securityType = SpManager.getSecurityType()
                if (securityType == 1) {
                    ConfigAndUnlockActivity.start(this@SecurityCodeSettingActivity, "unlock", "pattern", "no_lock")
                } else if (securityType == 2) {
                    ConfigAndUnlockActivity.start(this@SecurityCodeSettingActivity, "unlock", "finger_print", "no_lock")
                } else {
                    applyNoLock(false)
                }
            }

            R.id.viewStartVfxLock -> {
                securityType = 1
                selectType(1)
                // The type is saved right away only if a method is already stored; otherwise
                // onDataEvent saves it once a method is confirmed.
                if (SpManager.getSecurityType() != 0) {
                    SpManager.setSecuritySetState(1)
                }
            }

            R.id.viewPartActivity -> {
                securityType = 2
                selectType(2)
                if (SpManager.getSecurityType() != 0) {
                    SpManager.setSecuritySetState(2)
                }
            }

            R.id.layoutChangePattern -> {
                ConfigAndUnlockActivity.start(
                    this@SecurityCodeSettingActivity,
                    "unlock",
                    "pattern",
                    "pattern"
                )
            }

            R.id.layoutLockTime -> {
                val cur = SpManager.getUnlockTime(10)
                // Any stored time other than 5 or 10 preselects index 2, so 15 or an unexpected 7
                // both highlight the 15-minute entry. Picks map back as 0 to 5, 2 to 15 and
                // anything else to 10.
                BottomSelectListDialog.Builder(this@SecurityCodeSettingActivity).setTitle(getString(R.string.unlock_time))
                    .setDataList(typeArr).setSelectIndex(if (cur == 5) 0 else if (cur == 10) 1 else 2)
                    .setOnItemClickListener { index ->
                        val selectTime = if (index == 0) {
                            5
                        } else if (index == 2) {
                            15
                        } else {
                            10
                        }
                        SpManager.setUnlockTime(selectTime)
                        // Only the type 1 hint contains the minutes, so only that text is rebuilt
                        // after a new time is saved.
                        if (securityType == 1) {
                            binding.tvSuggestLock.text =
                                getString(
                                    BrandString.security_code_required_x_mins,
                                    SpManager.getUnlockTime(10).toString()
                                )
                        }
                        binding.layoutLockTime.setDetailStr("${SpManager.getUnlockTime(10)} ${getString(R.string.min)}")
                    }
                    .build().showDialog()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) {
        if (event.tag == "unlock_config_success") {
            // Both switches are reset before the branch, so at most one ends up on; an unknown
            // data value leaves both off and saves nothing.
            binding.sbUnlock.setState(false)
            binding.sbConfig.setState(false)
            when (event.data) {
                "no_lock" -> {
                    applyNoLock(false)
                }

                "pattern" -> {
                    // Saves the type picked on this screen together with open state 1 for pattern;
                    // the finger_print branch does the same with 2.
                    SpManager.setSecuritySetState(securityType)
                    SpManager.setSecurityOpenSetState(1)
                    binding.sbUnlock.setState(true)
                }

                "finger_print" -> {
                    SpManager.setSecuritySetState(securityType)
                    SpManager.setSecurityOpenSetState(2)
                    binding.sbConfig.setState(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun showLockSettings(isShow: Boolean) {
        binding.llUnlock.isVisible = isShow
        binding.llConfig.isVisible = isShow
        binding.tvUnlockTitle.isVisible = isShow
    }

    private fun selectType(type: Int) {
        // One rounded, outlined background is built per call and set only on the selected row; the
        // other rows get no background.
        val llShapeBg = GradientDrawable().apply {
            cornerRadius = DensityUtil.dp2px(8f).toFloat()
            setStroke(DensityUtil.dp2px(1), colorNormal)
        }
        binding.llNoLock.background = if (type == 0) llShapeBg else null
        binding.rbNoLock.isChecked = type == 0
        binding.tvNoLock.setTextColor(if (type == 0) colorSelected else colorNormal)
        binding.tvNoLock.setBackgroundResource(if (type == 0) bgDrawableId else transDrawableId)

        binding.llGesture.background = if (type == 1) llShapeBg else null
        binding.rbGesture.isChecked = type == 1
        binding.tvGesture.setTextColor(if (type == 1) colorSelected else colorNormal)
        binding.tvGesture.setBackgroundResource(if (type == 1) bgDrawableId else transDrawableId)

        binding.llFinger.background = if (type == 2) llShapeBg else null
        binding.rbFinger.isChecked = type == 2
        binding.tvFinger.setTextColor(if (type == 2) colorSelected else colorNormal)
        binding.tvFinger.setBackgroundResource(if (type == 2) bgDrawableId else transDrawableId)

        binding.viewNoLockTop.setBackgroundResource(if (type == 0) topTypeImgId else transDrawableId)
        binding.viewStartVfxLockTop.setBackgroundResource(if (type == 1) topTypeImgId else transDrawableId)
        binding.viewPartActivityTop.setBackgroundResource(if (type == 2) topTypeImgId else transDrawableId)

        // A type outside 0..2 highlights no row, but it falls into the else branch for the hint
        // text and still shows the lock settings.
        binding.tvSuggestLock.text = when (type) {
            0 -> {
                getString(BrandString.no_security_code_open_app)
            }
            1 -> {
                getString(
                    BrandString.security_code_required_x_mins,
                    SpManager.getUnlockTime(10).toString()
                )
            }
            else -> {
                getString(R.string.security_code_required_trade_orders)
            }
        }
        showLockSettings(type != 0)
    }

    private fun applyNoLock(delay: Boolean) {
        // With delay true the rows are not redrawn; either way the lock-time text resets to 10
        // minutes and ConfigAndUnlockActivity.clearUnlockState() runs.
        if (!delay) {
            selectType(0)
        }
        binding.layoutLockTime.setDetailStr("10 ${getString(R.string.min)}")
        ConfigAndUnlockActivity.clearUnlockState()
    }
}
