/*
 * Handles copy-trading actions by name and routes each one to CopyManager. One action runs the
 * show-copy query, one logs in or shows a switch dialog before opening a settings screen, and one
 * returns the currency type.
 */
package com.quavalor.vau.copytrading.provider

import androidx.fragment.app.FragmentActivity
import unnamed.ActionHandler
import unnamed.ActivityTracker
import unnamed.CopyManager
import unnamed.KmpConfigManager
import unnamed.RouterLauncher

class CopyTradingService : ActionHandler {

    override fun handleAction(action: String, params: Map<*, *>?): Any? {
        when (action) {
            "queryIsShowCopy" -> CopyManager.getInstance().queryIsShowCopy()
            "checkStateAndOpenCopySetting" -> {
                // Needs the current activity to be a FragmentActivity; if there is none, the
                // action does nothing.
                val activity = ActivityTracker.getInstance().currentActivity as? FragmentActivity
                    ?: return null
                CopyManager.getInstance().loginCopyOrShowSwitchDialog(activity) {
                    openCopySetting()
                }
                return null
            }

            "GET_CURRENCY_TYPE" -> return CopyManager.getInstance().currencyType
        }
        // Unknown action names fall through to null.
        return null
    }

    private fun openCopySetting() {
        // A KMP config flag decides which of the two settings routes is opened.
        if (KmpConfigManager.isCopySettingEnabled()) {
            // 使用KMP版本
            RouterLauncher.postOpen("/copytrade/setting_kmp")
        } else {
            // 使用原有版本
            RouterLauncher.postOpen("/copytrade/setting")
        }
    }

}
