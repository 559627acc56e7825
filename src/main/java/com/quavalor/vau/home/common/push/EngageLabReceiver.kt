/*
 * Handles callbacks from the EngageLab push SDK. When the connection comes up, it compares the
 * current registration id with the one kept in SpManager; only if they differ does it store the
 * new id, remove the old one and upload. A notification click is routed by its message id. Two ids
 * become EventBus posts: an EconomicCalendarEvent parsed from the message, or the string
 * change_of_funds. Any other id opens a screen through an intent built from the message's extras
 * bundle.
 */
package com.quavalor.vau.home.common.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.engagelab.privates.common.component.MTCommonReceiver
import com.engagelab.privates.push.api.NotificationMessage
import com.google.gson.Gson
import com.quavalor.vau.common.model.msg.PushBean
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.model.msg.PushTitle
import com.quavalor.vau.common.model.msg.PushUrl
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.MainActivity

import kotlin.random.Random
import kotlin.text.j

import unnamed.AppContextHolder
import unnamed.LogUtils
import unnamed.PushIdSync
import unnamed.PushNavigator
import unnamed.PushParamHandler
import unnamed.RegistrationIdUtil
import unnamed.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * engage lab推送消息接收
 */
class EngageLabReceiver : MTCommonReceiver() {
    /**
     * 连接状态回调，连接成功时同步registrationid
     */
    override fun onConnectStatus(context: Context?, enable: Boolean) {
        super.onConnectStatus(context, enable)
        if (enable) {
            val registrationID = RegistrationIdUtil.getRegistrationId(context)
            LogUtils.debugWithTag("EngageLabReceiver", "onConnectStatus: $registrationID")
            val saved = SpManager.getPushRegistrationId()
            // Skipping equal ids keeps reconnects from uploading again. The new id is saved before
            // the old one is handed to removeOldId and before upload runs.
            if (saved != registrationID) {
                SpManager.setPushRegistrationId(registrationID)
                PushIdSync.removeOldId(saved)
                PushIdSync.upload()
            }
        }
    }
    /**
     * 消息点击
     */
    override fun onNotificationClicked(context: Context?, message: NotificationMessage?) {
        message?.let {
            val messageId = it.V()

            if (messageId == "PUSHMSG_FININDEXACVAL_PUBLISH") {
                val event = Gson().fromJson(it.i(), EconomicCalendarEvent::class.java)
                EventBus.getDefault().post(event)
            } else if (messageId == "PUSHMSG_ACCOUNTCHANGE_PUBLISH") {
                EventBus.getDefault().post("change_of_funds")
            } else {
                // With a null context, clicks on any other message id are dropped.
                context?.let { safeContext ->
                    openNotificationTarget(safeContext, it)
                }
            }
        }
    }

    fun openNotificationTarget(context: Context?, message: NotificationMessage) {
        // A fresh notification id is registered with PushNavigator before the intent is built;
        // Random.nextInt(0, 9) contributes a digit from 0 to 8.
        PushNavigator.setNotificationId(StringUtils.toIntSafe(j.I1(System.currentTimeMillis().toString(), 8) + Random.nextInt(0, 9)))
        val intent = buildIntent(message)
        context?.startActivity(intent)
    }
    /**
     * 构建下拉打开的intent
     */
    fun buildIntent(message: NotificationMessage): Intent {
        val param: Bundle? = message.l()
        param?.let {
            val b = PushBean()
            b.openType = it.getString("openType")
            b.viewType = it.getString("viewType")
            // Only product falls back to an empty string; openType and viewType stay null when
            // their keys are missing.
            b.product = it.getString("product") ?: ""
            val gson = GsonUtil
            b.param = gson.fromJson(it.getString("param"), PushParam::class.java)
            b.urls = gson.fromJson(it.getString("urls"), PushUrl::class.java)
            b.titles = gson.fromJson(it.getString("titles"), PushTitle::class.java)
            // The title key is copied into the parsed param after decoding, and the safe call
            // skips this when no param was decoded.
            b.param?.pushTitle = it.getString("title")
            LogUtils.debug("push---------->${gson.toJson(b)}")
            // The param is handled before the intent is created from the finished bean.
            PushParamHandler.handle(b.param)
            return PushNavigator.createIntent(b)
        }
        // Without an extras bundle, the click opens MainActivity through an explicit component and
        // clears the activities above it.
        return Intent("cn.com.torrovo.action.MAIN").apply {
            setComponent(ComponentName(AppContextHolder.getContext(), MainActivity::class.java.name))
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    companion object
}
