/*
 * Lets the user pick light, dark or follow-the-system theme and restyles this screen at once. Each
 * option click runs changeTheme, which stores the choice, syncs the chart theme, sets the system
 * bars and calls setCheckIcon and updateThemeView, then notifies Flutter. The state read on entry
 * stays in fields. On leaving by the header back icon or system back, applyTheme compares the
 * stored style with it and, if it changed, posts an event and opens MainActivity before finishing.
 */
package com.quavalor.vau.home.ui.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.databinding.ActivityChooseYourThemeBinding
import com.torrovo.kline.config.AuChartGlobalConfig
import unnamed.Analytics
import unnamed.AppEventBus
import unnamed.DeviceInfo
import unnamed.FlutterBridge
import unnamed.LogUtils
import unnamed.ThemeUtils
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

class ChooseYourThemeActivity  : BaseMvvmBindingActivity<ActivityChooseYourThemeBinding>() {

    // 展示“跟随系统模式”：true 表示展示；false 表示不展示，Android 10(API 29)及以上才可以使用
    val showFollowSystem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    // 进入页面展示的主题样式，注意，如果 initFollowSystem=true，则此字段无效
    val initStyleState = SpManager.getStyleState(0)

    // 进入页面时，是否跟随系统
    val initFollowSystem = SpManager.getFollowSystem(showFollowSystem)

    private fun applyTheme() {
        // Style 0 is light and 1 is dark. Example: entered at 0 and picked dark, so the stored 1
        // differs and MainActivity is opened; entered at 0 and picked follow system on a light
        // device, so the stored 0 matches and the screen only finishes.
        if (SpManager.getStyleState() != initStyleState) {
            // 切换主题，则需要发送通知
            AppEventBus.getDefault().post("change_of_language")
            openActivity(MainActivity::class.java)
            if (!UserInfoHolder.isLoggedIn()) Analytics.trackEvent("NLIProfileSettingPage_Theme_Switch")
        }
        // Called on both branches, so this screen closes whether or not the style changed.
        finish()
    }


    /**
     * 深色浅色切换
     */
    private fun changeTheme(followSystem: Boolean, styleState: Int) {
        // 选择跟随系统时，主题跟随设备；否则只在浅色/深色之间手动切换。
        SpManager.setFollowSystem(followSystem)
        SpManager.setStyleState(styleState)
        // Effective dark flag: in follow mode it is read from the device now, otherwise 1 means
        // dark; followSystem=false with styleState=1 gives true.
        val isDarkTheme = if (followSystem) {
            DeviceInfo.isSystemDarkMode()
        } else {
            styleState == 1
        }
        AuChartGlobalConfig.syncCurrentTheme(isDarkTheme)
        setCheckIcon(followSystem, styleState)
        updateThemeView(styleState)
        ThemeUtils.applyStatusBarStyle(!isDarkTheme)
        if (followSystem) {
            // 跟随系统模式下导航栏背景按当前系统深浅色计算
            window.navigationBarColor = ContextCompat.getColor(
                this,
                if (DeviceInfo.isSystemDarkMode()) R.color.c070707 else R.color.cffffff
            )
        } else {
            // Manual mode: 0 gives the light color and any other value the dark one.
            window.navigationBarColor = ContextCompat.getColor(this, when (styleState) {
                0 -> R.color.cffffff
                else -> R.color.c070707
            })
        }
    }


    /**
     * Called after every option click, once changeTheme has stored the choice.
     */
    private fun sendThemeToFlutter() {
        FlutterBridge.notifyThemeChanged()
    }

    private fun setCheckIcon(followSystem: Boolean, styleState: Int) {
        // 跟随系统时按系统深浅色显示对应图标；否则在“浅色/深色”对应行显示选中图标。
        if (followSystem) {
            // Follow mode: only the follow-system icon that matches the device's current mode
            // shows, and both manual icons are removed.
            if (DeviceInfo.isSystemDarkMode()) {
                // 系统为深色模式
                mBinding.ivFollowSystemDark.visibility = View.VISIBLE
                mBinding.ivFollowSystemLight.visibility = View.GONE
            } else {
                mBinding.ivFollowSystemLight.visibility = View.VISIBLE
                mBinding.ivFollowSystemDark.visibility = View.GONE
            }
            mBinding.ivLight.visibility = View.GONE
            mBinding.ivDark.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE, so the follow-system icons keep their layout space while
            // the manual choice is marked.
            mBinding.ivFollowSystemLight.visibility = View.INVISIBLE
            mBinding.ivFollowSystemDark.visibility = View.INVISIBLE
            if (styleState == 0) {
                mBinding.ivLight.visibility = View.VISIBLE
                mBinding.ivDark.visibility = View.GONE
            } else {
                mBinding.ivLight.visibility = View.GONE
                mBinding.ivDark.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // 点击左上角返回按钮，主题有变化时跳转首页
        mBinding.mHeaderBar.setStartBackIconClickListener {
            applyTheme()
        }


        // 跟随系统（Android 10 及以上）
        ViewClickUtils.setOnSafeClickListener(mBinding.viewFollowSystem) {
            // 切换到跟随系统模式
            changeTheme(true, if (DeviceInfo.isSystemDarkMode()) 1 else 0)
            // Runs after changeTheme has stored the choice. The style saved just above mirrors the
            // device's current dark mode, and applyTheme later compares that value against the
            // style read on entry.
            sendThemeToFlutter()
        }
        // 浅色
        ViewClickUtils.setOnSafeClickListener(mBinding.tvLight) {
            changeTheme(false, 0)
            sendThemeToFlutter()
        }


        // 深色
        ViewClickUtils.setOnSafeClickListener(mBinding.tvDark) {
            changeTheme(false, 1)
            sendThemeToFlutter()
        }
    }

    /**
     * Registers an enabled back callback tied to this activity's lifecycle, so system back runs
     * applyTheme instead of the default finish.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // 系统返回时，主题有变化则跳转首页
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                applyTheme()
            }
        })
    }

    override fun initView() {
        // Below Android 10 the follow-system row and both its icons are removed; setCheckIcon
        // below may set the icons again.
        mBinding.groupFollowSystem.visibility = if (showFollowSystem) View.VISIBLE else View.GONE
        mBinding.ivFollowSystemLight.visibility = if (showFollowSystem) View.VISIBLE else View.GONE
        mBinding.ivFollowSystemDark.visibility = if (showFollowSystem) View.VISIBLE else View.GONE
        setCheckIcon(initFollowSystem, initStyleState)
        // On entry in follow mode the colors come from the device's current mode, because
        // initStyleState is not used then.
        if (initFollowSystem) {
            updateThemeView(if (DeviceInfo.isSystemDarkMode()) 1 else 0)
        } else {
            updateThemeView(initStyleState)
        }
    }

    /**
     * 按键事件响应，监听返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key-down, so the default key handling in super does not
        // run for it; other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按钮事件
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * 动态修改status bar（状态栏）字体颜色
     */
    fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        // true adds the light-status-bar flag, which draws dark icons for a light background;
        // false clears only that flag and keeps the other flags.
        decorView.systemUiVisibility =
            if (bDark) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
    }


    /**
     * 动态修改Activity状态栏颜色
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setWindowStatusBarColor(activity: Activity, colorResId: Int) {
        try {
            val window = activity.window
            // This flag is needed for statusBarColor to be drawn; any exception here, such as a
            // missing color resource, is only logged.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏背景色
            window.statusBarColor = activity.resources.getColor(colorResId)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Recolors the status bar, root background, header and option labels. 0 picks the light
     * palette and any other value the dark one; updateThemeView(1) clears the light-status-bar
     * flag, sets the dark background and uses light text.
     */
    private fun updateThemeView(themeTypeInt: Int) {
        // status bar（状态栏）字体颜色
        setDarkStatusIcon(themeTypeInt == 0)
        if (themeTypeInt == 0) { // 浅色
            // 状态栏颜色
            setWindowStatusBarColor(this, R.color.cffffff)
            mBinding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.cffffff))
            // 头部
            val header = mBinding.mHeaderBar
            header.setStartBackIconImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        header.context,
                        R.color.c1e1e1e
                    )
                )
            )
            header.setTitleTextColor(
                ContextCompat.getColor(
                    header.context,
                    R.color.c1e1e1e
                )
            )
            // 跟随系统
            mBinding.tvFollowSystem.setTextColor(ContextCompat.getColor(this, R.color.c1e1e1e))
            mBinding.tvFollowSystemPrompt.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.ca61e1e1e
                )
            )
            // 浅色
            mBinding.tvLight.setTextColor(ContextCompat.getColor(this, R.color.c1e1e1e))
            // 深色
            mBinding.tvDark.setTextColor(ContextCompat.getColor(this, R.color.c1e1e1e))
        } else { // 深色暗模式
            // 状态栏颜色
            setWindowStatusBarColor(this, R.color.c070707)
            mBinding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.c070707))
            // 头部
            val header = mBinding.mHeaderBar
            header.setStartBackIconImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        header.context,
                        R.color.cebffffff
                    )
                )
            )
            header.setTitleTextColor(
                ContextCompat.getColor(
                    header.context,
                    R.color.cebffffff
                )
            )

            // 跟随系统
            mBinding.tvFollowSystem.setTextColor(ContextCompat.getColor(this, R.color.cebffffff))
            mBinding.tvFollowSystemPrompt.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.c99ffffff
                )
            )
            // 浅色
            mBinding.tvLight.setTextColor(ContextCompat.getColor(this, R.color.cebffffff))
            // 深色
            mBinding.tvDark.setTextColor(ContextCompat.getColor(this, R.color.cebffffff))
        }
    }
}
