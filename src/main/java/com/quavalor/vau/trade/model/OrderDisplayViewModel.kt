/*
 * Keeps a style config built from defaults, plus a copy taken right after, before any put call
 * changes configBean. Each put method updates a field of configBean and writes the same value to
 * account-scoped storage under its key. The report methods send tracking events, and the switch
 * event reads the current configBean values.
 */
package com.quavalor.vau.trade.model

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import org.json.JSONObject
import unnamed.SensorsTracker

/**
 * **持仓项样式配置 ViewModel。**
 *
 * **目标**：
 * - 统一管理持仓列表展示样式、按钮显隐配置与持久化操作。
 */
class OrderDisplayViewModel : BaseViewModel() {
    /**
     * **当前持仓按钮展示配置。**
     */
    val configBean: OrderListStyleConfig = OrderListStyleConfig.createDefault()

    /**
     * **创建时的配置快照。**
     */
    val compareConfig: OrderListStyleConfig = configBean.copy()

    /**
     * 保存单项按钮显隐开关：更新内存配置并写入 SP。
     *
     * @param storageKey SP 键（如 "open_position_btn_reverse"）。
     * @param isChecked  开关状态。
     */
    fun putItemDetailsSwitch(storageKey: String, isChecked: Boolean) {
        // Keys not listed here leave configBean unchanged, but the value is still written to
        // storage below.
        when (storageKey) {
            "open_position_btn_reverse" -> configBean.reverseSwitch = isChecked
            "open_position_btn_tpsl" -> configBean.tpSlSwitch = isChecked
            "open_position_btn_partially_close" -> configBean.partiallyCloseSwitch = isChecked
            "open_position_btn_close_by" -> configBean.closeBySwitch = isChecked
        }

        SpManager.saveAccountScopedValue(storageKey, isChecked)
    }

    /**
     * 写入持仓列表展示样式标识。
     */
    fun putPositionItemStyle(style: Int) {
        configBean.styleType = style
        // The style is saved under a fixed key, unlike the switches, whose key comes from the
        // caller.
        SpManager.saveAccountScopedValue("open_position_item_style", style)
    }

    /**
     * 上报持仓展示设置的曝光埋点。
     */
    fun reportTradePagePositionDisplaySettingView() {
        SensorsTracker.trackWithProperties("TradePage_Position_Display_Setting_View")
    }
    
    fun reportTradePagePositionDisplaySettingSwitch(layoutMode: String, buttonName: String) {
        val properties = JSONObject().apply {
            // Each switch is sent as 1 or 0 from configBean at call time, so calling after
            // putItemDetailsSwitch reports the new state.
            put("is_reverse", if (configBean.reverseSwitch) 1 else 0)
            put("is_tpsl", if (configBean.tpSlSwitch) 1 else 0)
            put("is_close_by", if (configBean.closeBySwitch) 1 else 0)
            put("is_partially_close", if (configBean.partiallyCloseSwitch) 1 else 0)
            put("layout_mode", layoutMode)
            put("button_name", buttonName)
        }
        SensorsTracker.trackWithProperties("TradePage_Position_Display_Setting_Switch", properties)
    }
}
