/*
 * Builds a debug screen with one row per mock push code, and each row turns its typed field values
 * into a PushParam through that code's build lambda. It then posts a system notification whose tap
 * starts FcmTransitActivity with the code and parameters as extras. initView walks the codes list,
 * buildCodeRow creates the inputs and the button, and showNotification assembles the intent,
 * PendingIntent, channel and notification. The Sensors Data helpers are called on each button
 * click and around the intent, PendingIntent and notify steps. Each row keeps its own EditText
 * map, and the rows share only the codes list.
 */
package com.quavalor.vau.home.common.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat

import com.torbedex.config.R
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.home.databinding.ActivityMockPushPanelBinding
import com.quavalor.vau.home.home.activity.FcmTransitActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.torrovo.ui.component.AuDivider

import kotlin.random.Random

import unnamed.ThemeUtils
import unnamed.toIntOrDefault

/**
 * 本地模拟推送面板（调试使用）。
 *
 * 用途：
 *  - 构造一个 code + PushParam 预填数据，走通 FcmTransitActivity 的真实路由逻辑（可跳转）。
 *  - 点按钮后弹系统通知，点击通知栏即可触发跳转。
 *
 * 使用方式：
 *  - 在任意 Activity 里调用 MockPushPanelActivity.start(context) 打开面板。
 */
class MockPushPanelActivity : BaseMvvmBindingActivity<ActivityMockPushPanelBinding>() {

    override fun initView() {
        val container = mBinding.llContainer
        // 提示
        container.addView(TextView(this).apply {
            text = "点击按钮弹通知 → 下拉状态栏点击通知走真实跳转（必须打开APP的系统通知功能）"
            setTextColor(Color.GRAY)
            textSize = 13f
            setPadding(0, 0, 0, dpToPx(12))
        })

        // Rows are added in the order of the codes list. A code whose fields list is empty gets
        // only its button and divider, and it always posts an empty PushParam.
        codes.forEach { container.addView(buildCodeRow(it)) }
    }

    private fun buildCodeRow(c: MockCode): LinearLayout {
        val row = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dpToPx(8), 0, dpToPx(8))
        }
        // Keyed by Field.key, so if two fields of one code shared a key, the later EditText would
        // replace the earlier one and only its text would reach build.
        val editTexts = mutableMapOf<String, EditText>()
        c.fields.forEach { f ->
            row.addView(TextView(this).apply {
                text = "${c.code} · ${f.hint}"
                setTextColor(Color.GRAY)
                textSize = 12f
            })
            val et = EditText(this).apply {
                hint = f.key
                setTextColor(Color.BLACK)
                setHintTextColor(Color.GRAY)
                inputType = InputType.TYPE_CLASS_TEXT
                textSize = 13f
            }
            editTexts[f.key] = et
            row.addView(et)
        }
        val btn = Button(this).apply {
            text = "code=${c.code} → ${c.desc}"
            isAllCaps = false
            setOnClickListener { view ->
                val pStr = editTexts.mapValues { it.value.text?.toString()?.trim().orEmpty() }
                // Codes declared without a build lambda fall back to the default `{ PushParam()
                // }`, which ignores the map.
                val pushParam = c.build(pStr)
                showNotification(
                    code = c.code,
                    param = pushParam,
                    title = "Mock Push · code=${c.code}",
                    msg = c.desc
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        row.addView(btn)
        row.addView(AuDivider(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dpToPx(8) }
        })
        return row
    }

    /**
     * toIntOrNull turns "", "12a" or a value beyond Int range into null, so dataId is simply left
     * unset instead of throwing.
     */
    private fun buildDataIdParam(p: Map<String, String>) =
        PushParam(dataId = p["dataId"]?.toIntOrNull())

    private fun buildProductCodeParam(p: Map<String, String>) =
        PushParam(productCode = p["productCode"])

    /**
     * A missing or non-numeric action falls back to 0. For example, "" gives action 0 and "1"
     * gives action 1, while cardId is passed through as typed, including "".
     */
    private fun buildCardActionParam(p: Map<String, String>) =
        PushParam(action = p["action"]?.toIntOrNull() ?: 0, cardId = p["cardId"])

    private fun buildCardManageParam(p: Map<String, String>) =
        PushParam(cardId = p["cardId"])

    private fun buildOrderCodeParam(p: Map<String, String>) =
        PushParam(orderCode = p["orderCode"])

    private fun buildProductParam(p: Map<String, String>) =
        PushParam(product = p["product"])

    private fun buildPageTypeParam(p: Map<String, String>) =
        PushParam(pageType = p["pageType"])

    private fun buildOrderTypeParam(p: Map<String, String>) =
        PushParam(orderType = p["orderType"])

    private fun buildAnalysisListParam(p: Map<String, String>) =
        PushParam(subViewType = p["subViewType"])

    private fun buildProductGroupParam(p: Map<String, String>) =
        PushParam(subViewType = p["subViewType"])

    private fun buildSignalSourceParam(p: Map<String, String>) =
        PushParam(id = p["id"])

    private fun buildAllProductsParam(p: Map<String, String>) =
        PushParam(subViewType = p["subViewType"])

    private fun buildSignalSourceHomeParam(p: Map<String, String>) =
        PushParam(id = p["id"])

    /**
     * Mock 推送码配置
     */
    data class MockCode(
        val code: String,
        val desc: String,
        val fields: List<Field> = emptyList(),
        val build: (Map<String, String>) -> PushParam = { PushParam() }
    )

    /**
     * key is both the EditText hint and the map key that the build functions look up, so it must
     * match the string used in the matching buildXxxParam.
     */
    data class Field(val key: String, val hint: String)

    /**
     * This is a property initializer, so the list exists once the activity is constructed, before
     * initView reads it. Each entry pairs a code string with its label, its input fields and the
     * function that maps those inputs to a PushParam.
     */
    private val codes: List<MockCode> = listOf(
        MockCode("5", "交易Tab·CFD·持仓"),
        MockCode("6", "订单历史页"),
        MockCode("7", "财经日历详情", listOf(Field("dataId", "dataId 数字"))) { buildDataIdParam(it) },
        MockCode("8", "k线详情页面", listOf(Field("productCode", "productCode 如 XAUUSD"))) { buildProductCodeParam(it) },
        MockCode("9", "交易Tab·CFD·挂单"),
        MockCode("10", "市场·探索Tab + AI资讯面板"),
        MockCode("11", "公告 Announcement"),
        MockCode("15", "账户管理"),
        MockCode("20", "开通同名账户"),
        MockCode("26", "直播列表(NEWS·WEBINAR)"),
        MockCode("29", "检查版本更新"),
        MockCode("30", "开户流程"),
        MockCode("32", "优惠券管理"),
        MockCode("33", "交易Tab·Copy·Discover"),
        MockCode("34", "交易Tab·Copy·Community"),
        MockCode("35", "我的(PROFILE)"),
        MockCode("38", "消息中心·Trade(NOTICE)"),
        MockCode("41", "钱包·理财Tab"),
        MockCode("43", "认证中心·EDD·历史记录Tab"),
        MockCode("44", "永续交易页", listOf(Field("product", "product 如 XAU_USD"))) { buildProductParam(it) },
        MockCode("45", "永续历史订单·选中Tab", listOf(
            Field("product", "product 如 XAU_USD"),
            Field("pageType", "tab类型，枚举值 Current、History、Position、Fund Transaction")
        )) { buildPageTypeParam(it) },
        MockCode("46", "永续历史订单·历史委托·选择类型", listOf(
            Field("product", "product 如 XAU_USD"),
            Field("orderType", "委托类型，枚举值 Market、TP/SL、Pending")
        )) { buildOrderTypeParam(it) },
        MockCode("88", "入金"),
        MockCode("101", "登录检测"),
        MockCode("104", "活动页"),
        MockCode("105", "分析列表", listOf(Field("subViewType", "tab 分类名称，如 For You、Indices、Forex、Metals 等"))) { buildAnalysisListParam(it) },
        MockCode("109", "市场·探索·产品组", listOf(Field("subViewType", "tab 分类名称，如 Crypto、Metals、Indices、Forex 等"))) { buildProductGroupParam(it) },
        MockCode("110", "交易Tab·CFDs"),
        MockCode("111", "日历"),
        MockCode("113", "策略详情页", listOf(Field("id", "信号源 id"))) { buildSignalSourceParam(it) },
        MockCode("118", "全部产品", listOf(Field("subViewType", "tab 分类名称，如 All、Crypto、Metals、Indices 等"))) { buildAllProductsParam(it) },
        MockCode("121", "信号源中心·待审核"),
        MockCode("122", "跟单订单·Open"),
        MockCode("123", "跟单订单·Rejected"),
        MockCode("124", "KYC认证中心"),
        MockCode("125", "信号源中心/成为信号源"),
        MockCode("126", "信号源主页", listOf(Field("id", "信号源 id"))) { buildSignalSourceHomeParam(it) },
        MockCode("200", "卡首页", listOf(
            Field("action", "action 数字 0/1"),
            Field("cardId", "cardId")
        )) { buildCardActionParam(it) },
        MockCode("201", "卡管理", listOf(Field("cardId", "cardId"))) { buildCardManageParam(it) },
        MockCode("202", "卡(routeFinanceCard)"),
        MockCode("205", "人脸验证(KYC_AUTH)"),
        MockCode("301", "出金详情", listOf(Field("orderCode", "orderCode 订单号"))) { buildOrderCodeParam(it) },
        MockCode("302", "开户KYC流程")
    )

    companion object {
        fun start(context: Context) {
            // Starts the panel with a plain explicit intent and no extras, so any Context can open
            // it.
            context.startActivity(Intent(context, MockPushPanelActivity::class.java))
        }
    }

    /**
     * The product is truncated, not rounded. With density 2.625, 12 dp gives 31.5 and returns 31
     * px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    // ===== 核心：弹系统通知 → 点击走 FcmTransitActivity → 真实跳转 =====
    private fun showNotification(
        code: String,
        param: PushParam,
        title: String,
        msg: String
    ) {
        // On Android 12 and above a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there. Older versions get FLAG_UPDATE_CURRENT.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The last 8 digits of the current millis plus one digit from 0 to 8 form a string of at
        // most 9 digits, which always fits in an Int. For example, millis ending in 12345678 with
        // a random 4 gives "123456784", and leading zeros drop out, so "00012345" + "3" becomes
        // 12345 3 read as 123453.
        val notificationId = ("${System.currentTimeMillis()}".takeLast(8) + Random.nextInt(0, 9)).toIntOrDefault()

        val intent = Intent().apply {
            // The explicit component fixes the target activity. The action string and the
            // "start_up_from_fcm" extra are set alongside it as extra markers in the intent.
            action = "cn.com.torrovo.action.FCM_TRANSIT"
            component = ComponentName(ThemeUtils.getContext(), FcmTransitActivity::class.java.name)
            putExtra("start_up_from_fcm", "start_up_from_fcm")
            val bundle = Bundle().apply {
                putString("openType", "appview")
                putString("fcm_type", code)
                // The code travels as the "fcm_type" string and the PushParam as the "fcm_data_p"
                // parcelable, bundled with openType "appview".
                putParcelable("fcm_data_p", param)
            }
            putExtras(bundle)
        }
        PushAutoTrackHelper.hookIntentGetActivity(this, notificationId, intent, flag)

        // The notification id doubles as the request code. PendingIntents differing only in extras
        // would otherwise match and share one set of extras, so distinct codes keep each
        // notification's parameters separate.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent, flag
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, notificationId, intent, flag)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.default_notification_channel_id)
        // Notification channels exist only from Android 8.0. The channel is created on every call
        // under the id from resources, and the builder below posts to that same id on all
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "notification channel", NotificationManager.IMPORTANCE_HIGH
            ).apply { setShowBadge(true); enableLights(true) }
            notificationManager.createNotificationChannel(channel)
        }
        // BigTextStyle lets a long description expand. Auto-cancel removes the notification once
        // it is tapped, so a tap opens FcmTransitActivity once per posted notification.
        val notification = NotificationCompat.Builder(this, channelId)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.mtpush_notification_icon)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setContentTitle(title)
            .setContentText(msg)
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true)
            .build()
        // Posting under the same id used as the request code means each button press adds a new
        // notification, unless two presses happen to produce the same id.
        notificationManager.notify(notificationId, notification)
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
    }
}
