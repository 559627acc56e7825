/*
 * Shows a debug settings screen that closes itself at once on release builds. Otherwise it
 * restores two saved toggles from SpManager and writes each later change back. It puts a check
 * icon on the current API environment and wires every row to a debounced handler. The UAT and test
 * rows change BuildEnvironment and ApiSwitcher, then restart the app through restartApp, while the
 * other rows only open further debug screens.
 */
package com.quavalor.vau.home.page.setting.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.common.push.MockPushPanelActivity
import com.quavalor.vau.home.databinding.ActivityDebugConfigBinding
import com.quavalor.vau.home.signals.activity.DebugEditActivity
import com.quavalor.vau.home.signals.activity.H5DebugActivity
import com.quavalor.vau.resources.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiSwitcher
import unnamed.BuildEnvironment
import unnamed.RuntimeFlags
import unnamed.ToastHelper
import unnamed.handleDebouncedClick
import kotlin.system.exitProcess

class DebugConfigActivity : BaseMvvmBindingActivity<ActivityDebugConfigBinding>() {

    /**
     * Loaded on first use. If getDrawable returns null, neither environment row gets a check mark,
     * because the let block in bindViews is skipped.
     */
    val checkDrawable: Drawable? by lazy {
        getDrawable(R.drawable.ic_check_line)
    }

    override fun initView() {
        // 生产环境直接关闭界面
        if (RuntimeFlags.isReleaseBuild()) {
            finish()
            // Returning here keeps bindViews from setting state and wiring listeners on an
            // activity that is already finishing.
            return
        }
        bindViews()
    }

    fun bindViews() {
        mBinding.apply {
            // 初始化调试开关
            sbSwitchDomain.setState(SpManager.isUesSwitchDomain())
            sbSwitchUseOfflineWeb.setState(SpManager.isUesSwitchUseOfflineWeb())

            // 设置监听器
            sbSwitchDomain.setStateChangeListener { newState ->
                setDomainSwitchState(newState as Boolean)
            }
            sbSwitchUseOfflineWeb.setStateChangeListener { newState ->
                setOfflineWebSwitchState(newState as Boolean)
            }

            // 更新当前环境选中状态
            checkDrawable?.let { checkDrawable ->
                if (RuntimeFlags.isUat()) {
                    layoutSwitchUATApi.setRightStatusIcon(checkDrawable)
                } else {
                    layoutSwitchTestApi.setRightStatusIcon(checkDrawable)
                }
            }

            // 设置点击事件
            layoutSwitchUATApi.handleDebouncedClick(block = ::onUatApiClicked)
            layoutSwitchTestApi.handleDebouncedClick(block = ::onTestApiClicked)
            // Each line row hands SwitchLineActivity a fixed key string, such as "no_trade" here
            // or "wallet_h5" for the wallet row, and does nothing else.
            layoutSwitchNoTradeLine.handleDebouncedClick(block = ::onNoTradeLineClicked)
            layoutSwitchTradeLine.handleDebouncedClick(block = ::onTradeLineClicked)
            layoutSwitchTrade2Line.handleDebouncedClick(block = ::onTrade2LineClicked)
            layoutSwitchFuturesLine.handleDebouncedClick(block = ::onFuturesLineClicked)
            layoutSwitchStTradeLine.handleDebouncedClick(block = ::onStTradeLineClicked)
            layoutSwitchWs2Line.handleDebouncedClick(block = ::onWs2LineClicked)
            layoutSwitchH5Line.handleDebouncedClick(block = ::onH5LineClicked)
            layoutSwitchOfflineDownload.handleDebouncedClick(block = ::onOfflineDownloadClicked)
            layoutSwitchWalletLine.handleDebouncedClick(block = ::onWalletLineClicked)
            layoutJumpH5.handleDebouncedClick(block = ::onJumpH5Clicked)
            layoutCustomInput.handleDebouncedClick(block = ::onCustomInputClicked)
            layoutMockPush.handleDebouncedClick(block = ::onMockPushClicked)
        }
    }

    // 域名切换开关状态变化
    private fun setDomainSwitchState(newState: Boolean) {
        SpManager.saveIsUesSwitchDomain(newState)
    }

    // 离线WEB开关状态变化
    private fun setOfflineWebSwitchState(newState: Boolean) {
        SpManager.saveIsUesSwitchUseOfflineWeb(newState)
    }

    // UAT接口切换
    private fun onUatApiClicked(view: View) {
        // Choosing UAT also clears the saved domain-switch flag. The toggle on screen is not
        // refreshed, since the process is about to restart.
        SpManager.saveIsUesSwitchDomain(false)
        BuildEnvironment.setUat(true)
        ApiSwitcher.switchToUat()
        ToastHelper.show("uat 切换成功,重启后生效。\n正在重启！")
        // The toast is shown first, and restartApp's 1500 ms delay leaves time for it to appear
        // before the process ends.
        restartApp()
    }

    // 测试接口切换
    private fun onTestApiClicked(view: View) {
        // Unlike the UAT path, this leaves the saved domain-switch flag as it was.
        BuildEnvironment.setUat(false)
        ApiSwitcher.switchToTest()
        ToastHelper.show("test 切换成功,重启后生效。\n正在重启！")
        restartApp()
    }

    // no_trade 切换
    private fun onNoTradeLineClicked(view: View) {
        SwitchLineActivity.start(this, "no_trade")
    }

    // trade 切换
    private fun onTradeLineClicked(view: View) {
        SwitchLineActivity.start(this, "trade")
    }

    // trade2 切换
    private fun onTrade2LineClicked(view: View) {
        SwitchLineActivity.start(this, "trade2")
    }

    // futures 切换
    private fun onFuturesLineClicked(view: View) {
        SwitchLineActivity.start(this, "futures")
    }

    // st_trade 切换
    private fun onStTradeLineClicked(view: View) {
        SwitchLineActivity.start(this, "st_trade")
    }

    // ws2切换
    private fun onWs2LineClicked(view: View) {
        SwitchLineActivity.start(this, "ws2")
    }

    // h5切换
    private fun onH5LineClicked(view: View) {
        SwitchLineActivity.start(this, "h5")
    }

    // 离线下载切换
    private fun onOfflineDownloadClicked(view: View) {
        SwitchLineActivity.start(this, "download")
    }

    // 钱包H5切换
    private fun onWalletLineClicked(view: View) {
        SwitchLineActivity.start(this, "wallet_h5")
    }

    // 跳转H5调试
    private fun onJumpH5Clicked(view: View) {
        H5DebugActivity.start(this)
    }

    private fun onCustomInputClicked(view: View) {
        DebugEditActivity.start(this)
    }

    private fun onMockPushClicked(view: View) {
        MockPushPanelActivity.start(this)
    }

    /**
     * 重启应用
     */
    fun restartApp() {
        // Runs in lifecycleScope, so if the activity is destroyed during the 1500 ms delay the
        // coroutine is cancelled and no restart or exit happens.
        lifecycleScope.launch {
            delay(1500)
            val intent = Intent(baseContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // exitProcess(0) runs straight after startActivity, ending the current process so the
            // switch can take effect on the next start, as the toast text says.
            exitProcess(0)
        }
    }
}
