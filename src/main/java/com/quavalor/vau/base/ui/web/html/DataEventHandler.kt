/*
 * Routes DataEvent messages from the H5 page to NewHtmlActivity by tag. Each branch either updates
 * the header bar, view-model flags, loading UI or status bar, or answers the page through
 * evaluateVfxMethod or evaluateJavascript. Branches read activity.viewModel and activity.mBinding
 * directly, so both must exist before events arrive. Unknown tags and non-DataEvent values are
 * ignored.
 */
package com.quavalor.vau.base.ui.web.html

import android.view.View
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.common.storage.SpManager
import unnamed.ClipboardHelper
import unnamed.Logger4
import unnamed.WindowColorHelper

/**
 * H5 事件处理器
 * 职责：按 tag 分发处理 DataEvent
 */
class DataEventHandler(private val activity: NewHtmlActivity) {

    suspend operator fun invoke(value: Any?) {
        if (value !is DataEvent) return
        when (value.tag) {
            "html_title" -> {
                // While the app title is forced, page titles are dropped; otherwise the previous
                // title is kept in oldTitle before being overwritten.
                if (activity.viewModel.isUseAppTitle) return
                activity.viewModel.oldTitle = activity.viewModel.title
                activity.viewModel.title = value.data.toString()
                activity.mBinding.mHeaderBar.setTitleText(activity.viewModel.title)
            }
            "html_start_icon" -> {
                // Blank or non-String data leaves the current leading icon and its listener
                // unchanged.
                if (value.data is String && value.data.isNotBlank()) {
                    activity.mBinding.mHeaderBar.leadingIconView.visibility = View.VISIBLE
                    activity.mBinding.mHeaderBar.setLeadingIcon(
                        activity.getActionIcon(value.data)
                    )
                    activity.mBinding.mHeaderBar.setLeadingIconClickListener {
                        // The callback is looked up on every click, so a missing callback makes
                        // the click do nothing.
                        activity.getActionCallback(value.data)?.invoke()
                    }
                }
            }
            "html_get_clipboard" -> {
                activity.evaluateVfxMethod(
                    "pasteFromNote",
                    mapOf("pasteText" to ClipboardHelper.getClipboardText())
                )
            }

            "html_icon_list" -> {
                val list = value.data as? List<*>
                // Previously added H5 actions are removed first, so a null or empty list clears
                // them while isUserH5Icon stays true.
                if (activity.viewModel.isUserH5Icon) {
                    activity.clearHeaderActions()
                }
                if (list != null && list.isNotEmpty()) {
                    activity.viewModel.isUserH5Icon = true
                    list.M0().forEachIndexed { index, any ->
                        if (any is String) {
                            // index counts every entry of the iterated list, so skipped non-String
                            // entries leave gaps: for "a", 5, "b" the actions get indices 0 and 2.
                            activity.addTrailingAction(any, index)
                        }
                    }
                }
            }

            "html_get_data_with_never_clear" -> {
                if (value.data is String && value.data.isNotBlank()) {
                    val jsonStr = SpManager.getH5DataByKey(value.data)
                    activity.evaluateVfxMethod(
                        "getCacheData",
                        mapOf("value" to jsonStr)
                    )
                }
            }
            "html_get_data_with_logout_clear" -> {
                if (value.data is String && value.data.isNotBlank()) {
                    val jsonStr = SpManager.getH5Data(value.data)
                    // Replies through the same getCacheData callback as the never-clear branch;
                    // only the SpManager lookup differs.
                    activity.evaluateVfxMethod(
                        "getCacheData",
                        mapOf("value" to jsonStr)
                    )
                }
            }
            "html_show_captcha" -> {
                // Any non-String payload, including null, is ignored.
                if (value.data !is String) return
                activity.startCaptchaVerification(value.data)
            }
            "HTML_IS_USE_APP_TITLE" -> {
                // Only Boolean true enables it; null or any other value turns the forced app title
                // off.
                activity.viewModel.isUseAppTitle =
                    (value.data == true)
                // Turning it off does not restore a title; the next html_title event sets one.
                if (activity.viewModel.isUseAppTitle) {
                    activity.viewModel.title = activity.viewModel.appTitle
                    activity.mBinding.mHeaderBar.setTitleText(activity.viewModel.title)
                }
            }
            "html_scan_result" -> {
                if (value.data is String && value.data.isNotBlank()) {
                    activity.evaluateVfxMethod(
                        "scanResult",
                        mapOf("value" to value.data)
                    )
                }
            }
            "html_control_loading" -> {
                // Anything other than true, including null, hides the dialog; the progress bar is
                // toggled only when the view model asks for progress.
                if (value.data == true) {
                    activity.showLoadDialog()
                    if (activity.viewModel.isNeedProgress) {
                        activity.mBinding.progressBar.visibility = View.VISIBLE
                    }

                } else {
                    activity.hideLoadDialog()
                    if (activity.viewModel.isNeedProgress) {
                        activity.mBinding.progressBar.visibility = View.GONE
                    }
                }
            }
            "html_is_can_back" -> {
                activity.viewModel.setHtmlIsCanBack(value.data == true)
            }

            "html_is_hide_back" -> {
                // Visibility changes only when it differs from the request; non-Boolean data
                // changes nothing.
                if (value.data == true && activity.mBinding.mHeaderBar.leadingIconView.visibility == View.VISIBLE) {
                    activity.mBinding.mHeaderBar.leadingIconView.visibility = View.GONE
                }else if (value.data == false && activity.mBinding.mHeaderBar.leadingIconView.visibility != View.VISIBLE) {
                    activity.mBinding.mHeaderBar.leadingIconView.visibility = View.VISIBLE
                }
            }

            "html_is_can_close" -> {
                activity.viewModel.setHtmlIsCanClose(value.data == true)
            }
            "html_back" -> {
                activity.handleBackPress()
            }
            "html_ib_url" -> {
                // viewModel.url is replaced with the parameter-appended address before loading, so
                // later reads see the new page.
                activity.viewModel.url = activity.viewModel.appendParams("${value.data}")
                activity.loadPageUrl(activity.viewModel.url)
            }
            "html_status_bar_color" -> {
                // true selects light status-bar mode and anything else passes false; the color is
                // reapplied afterwards.
                WindowColorHelper.setStatusBarLightMode(activity.window, (value.data == true))
                WindowColorHelper.applyStatusBarColor(activity.window)
            }
            "html_screenshot" -> {
                activity.captureWebView()
            }
            "html_kyc_status_change" -> {
                val js = "window.vfx_android.handleKycResult(" + (value.data as? String ?: "") + ")"
                Logger4.logDebug(js)
                // The JavaScript result is discarded, and nothing runs when the activity has no
                // WebView.
                activity.webView?.evaluateJavascript(js) { }
            }
        }
    }
}
