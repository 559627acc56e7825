/*
 * Validates the take-profit/stop-loss form and turns it into a typed edit result for one of six
 * business types. loadData must run before validateForm, because it stores the init context in the
 * inherited data field that every later step reads. It also seeds the take-profit, stop-loss and
 * volume sub-models. validateForm reads the inherited state flows, reports the form settings and
 * the click, and collects failures from each sub-model. It then returns either one combined
 * failure or the sub-models' submit values passed through buildResult, which picks the request
 * type by bizType.
 */
package com.quavalor.vau.perp.viewmodel.tpsl

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderChangeStopRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderChangePlanPriceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTiggerTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpTpSlPriceType
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import org.json.JSONObject
import unnamed.PrecisionUtil
import unnamed.TpSlBizType
import unnamed.TpSlClickReporter
import unnamed.TradeTracker

/**
 * 站点 TPSL VM：数据加载、构建 TpSlEditResult 及表单校验。
 * 状态与子模块均继承自 TpSlCoordinatorViewModel。
 */
class TpSlSiteViewModel : TpSlCoordinatorViewModel() {

    // ==================== 公开方法 ====================

    fun loadData(initContext: TpSlInitContext, product: PerpetualProductData) {
        // Stored first because validateForm, buildResult, reportTpSlEditClick and traceForm all
        // read data, so none of them can run before loadData.
        this.data = initContext
        takeProfitViewModel.loadData(initContext, product)
        stopLossViewModel.loadData(initContext, product)

        // 初始化数量校验组件
        val minV = product.minV?.trim().orEmpty().ifBlank { "0" }
        // For CREATE_PARTIAL the volume field starts empty so the user enters a size; every other
        // type prefills the context volume. A blank or null product minimum volume becomes "0" in
        // the line above.
        val vol = if (initContext.bizType != TpSlBizType.CREATE_PARTIAL) initContext.volume else ""
        // volumeOrderPrice, maxVolume and minV set up the validator that validateForm later calls
        // through validateVolume.
        volumeController.initialize(initContext.volumeOrderPrice, vol, product, initContext.maxVolume, minV, initContext.volumeEnabled)
        if (initContext.volumeEnabled) {
            // The controller is told the business type only when volume editing is enabled;
            // otherwise it keeps the state set by initialize.
            volumeController.onOrderEvent(initContext.bizType)
        }
    }

    /**
     * 表单校验。
     * 全空（新建状态）→ 返回失败码 1073741824。
     * 全空（编辑持仓状态）→ 返回取消结果。
     */
    fun validateForm(): ValidateResult<TpSlEditResult> {
        // A side counts as filled if either its trigger price or its limit price has text, so a
        // side holding only a limit price still goes through that side's validation.
        val tpState = takeProfitState.value
        val slState = stopLossState.value
        val hasTp = tpState.input.triggerPrice.isNotEmpty() || tpState.limitPrice.value.isNotEmpty()
        val hasSl = slState.input.triggerPrice.isNotEmpty() || slState.limitPrice.value.isNotEmpty()
        val vState = volumeState.value

        // traceForm runs on every call and before any early return, so the settings are reported
        // even when validation fails.
        traceForm()

        // 新建状态下止盈止损均为空 → 返回失败码
        if (!hasTp && !hasSl && data.bizType.isCreate()) {
            // Both sides empty on a create type is rejected with a fixed code and an empty
            // message; the click is still reported, with no intercept name.
            reportTpSlEditClick(null)
            return ValidateResult.failure(1073741824, "")
        }

        // For edit-position types, clearing both sides yields a cancel result; an orderId that
        // does not parse becomes 0L. Limit and plan order edits with both sides empty fall through
        // and build a result whose price fields are all null.
        if (!hasTp && !hasSl && data.bizType.isEditPosition()) {
            val orderId = data.orderId.toLongOrNull() ?: 0L
            reportTpSlEditClick(null)
            return ValidateResult.success(TpSlEditResult.CancelPosition(orderId))
        }

        // Every check runs and each failing one appends its Failure plus a matching intercept
        // name, so one tap can report several problems.
        var code = 0
        val failures = mutableListOf<ValidateResult.Failure>()
        val interceptNames = mutableListOf<String>()

        if (hasTp) {
            // Trigger validation and then exec price validation run on the take-profit side; the
            // second runs even if the first fails.
            val tpTriggerValdiate = takeProfitViewModel.validateTriggerPrice()
            if (tpTriggerValdiate is ValidateResult.Failure) {
                failures.add(tpTriggerValdiate)
                interceptNames.add(resolveTpTriggerIntercept(tpTriggerValdiate.code))
            }

            val tpValidate = takeProfitViewModel.validateExecPrice()
            if (tpValidate is ValidateResult.Failure) {
                failures.add(tpValidate)
                interceptNames.add(resolveExecPriceIntercept(tpValidate.code, isTakeProfit = true))
            }
        }
        if (hasSl) {
            val slTriggerValdiate = stopLossViewModel.validateTriggerPrice()
            if (slTriggerValdiate is ValidateResult.Failure) {
                failures.add(slTriggerValdiate)
                interceptNames.add(resolveSlTriggerIntercept(slTriggerValdiate.code))
            }

            val slValidate = stopLossViewModel.validateExecPrice()
            if (slValidate is ValidateResult.Failure) {
                failures.add(slValidate)
                interceptNames.add(resolveExecPriceIntercept(slValidate.code, isTakeProfit = false))
            }
        }
        // Volume is validated only while its row is visible. The pair holds a code first and a
        // message second, and applyConfirmVolumeValidation receives it whether or not it passes.
        if (vState.visible) {
            val volResult = volumeController.validateVolume(vState.orderVolume)
            applyConfirmVolumeValidation(volResult.first, volResult.second)
            // 1 表示数量校验通过
            if (volResult.first != 1) {
                failures.add(ValidateResult.Failure(volResult.first, volResult.second))
                interceptNames.add(resolveVolumeIntercept(volResult.first))
            }
        }
        if (failures.isNotEmpty()) {
            // Codes are combined with bitwise or, so a take-profit trigger code 64 and a volume
            // code 8 give 72, while two failures both coded 4 give just 4. The message returned is
            // the one from the last failure added, in the order tp, sl, volume.
            failures.forEach { code = code or it.code }
            // Intercept names are joined with commas, e.g. "tp_trigger_empty,vol_empty".
            reportTpSlEditClick(interceptNames.toList().joinToString(","))
            return ValidateResult.failure(code, failures.last().message)
        }

        // Submit values are requested from the sub-models only after validation has passed; a side
        // that is not filled gets null.
        val tpPrice = if (hasTp) takeProfitViewModel.submitTriggerPrice() else null
        val slPrice = if (hasSl) stopLossViewModel.submitTriggerPrice() else null

        // The pnl trend code is derived only when the submitted trigger price is non-empty, so a
        // side filled with just a limit price yields no trend.
        val tpProfitTrend = if (!tpPrice.isNullOrEmpty()) {
            PrecisionUtil.profitTrendCode(takeProfitViewModel.pnlType())
        } else null
        val slProfitTrend = if (!slPrice.isNullOrEmpty()) {
            PrecisionUtil.profitTrendCode(stopLossViewModel.pnlType())
        } else null

        // Null while the volume row is hidden. When it is shown but untouched, the context volume
        // is sent as is; once the user changes it, the value comes from computeSeekPercent.
        val volumeStr = if (vState.visible) {
            if (volumeController.getDirty()) {
                volumeController.computeSeekPercent()
            } else {
                // 数量未改动时沿用初始数量
                data.volume
            }
        } else null

        // An empty limit price string becomes null, so the request omits the field instead of
        // sending a blank.
        val tpLimitPrice = if (!tpPrice.isNullOrEmpty()) {
            takeProfitViewModel.submitLimitPrice().ifEmpty { null }
        } else null
        val slLimitPrice = if (!slPrice.isNullOrEmpty()) {
            stopLossViewModel.submitLimitPrice().ifEmpty { null }
        } else null

        // A successful submit also reports the click, with a null intercept name.
        reportTpSlEditClick(null)
        return ValidateResult.success(
            buildResult(
                tpPrice = tpPrice,
                slPrice = slPrice,
                tpProfitTrend = tpProfitTrend,
                slProfitTrend = slProfitTrend,
                volumeStr = volumeStr,
                tpLimitPrice = tpLimitPrice,
                slLimitPrice = slLimitPrice
            )
        )
    }

    // ==================== 私有方法 ====================

    /**
     * 根据业务类型构建对应的 TpSlEditResult。
     * 止盈/止损价为空时，对应的盈亏类型、触发价类型与限价均不提交。
     */
    private fun buildResult(
        tpPrice: String?,
        slPrice: String?,
        tpProfitTrend: Int?,
        slProfitTrend: Int?,
        volumeStr: String?,
        tpLimitPrice: String?,
        slLimitPrice: String?
    ): TpSlEditResult = when (data.bizType) {
        // Entire-position create: a positionId that does not parse becomes null. The request is
        // built positionally, with 0 and three nulls before the POSITION volume type.
        TpSlBizType.CREATE_ENTIRE -> {
            // 全仓新增
            val positionId = data.positionId.toLongOrNull()
            TpSlEditResult.PositionAllEdit(
                PerpStopOrderPlaceRequest(
                    positionId,
                    slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    slPrice?.takeIf { it.isNotEmpty() },
                    tpPrice?.takeIf { it.isNotEmpty() },
                    volumeStr,
                    0,
                    null,
                    null,
                    null,
                    PerpTpSlVolumeType.POSITION.value,
                    tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                )
            )
        }

        // Partial create uses the same request class as CREATE_ENTIRE, but passes "SAME" after 0
        // and the BATCH volume type. It also flags whether the page source equals the entry page
        // source.
        TpSlBizType.CREATE_PARTIAL -> {
            // 部分新增
            val positionId = data.positionId.toLongOrNull()
            TpSlEditResult.PositionPartEdit(
                PerpStopOrderPlaceRequest(
                    positionId,
                    slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    slPrice?.takeIf { it.isNotEmpty() },
                    tpPrice?.takeIf { it.isNotEmpty() },
                    volumeStr,
                    0,
                    "SAME",
                    volumeType = PerpTpSlVolumeType.BATCH.value,
                    takeProfitTriggerPriceType = tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    stopLossTriggerPriceType = slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    takeProfitLimitPrice = tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossLimitPrice = slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                ),
                fromEntryPage = data.pageSource == TpSlInitContext.entryPageSource()
            )
        }

        // Entire-position edit sends no volume; orderId is parsed to Long and becomes null if it
        // does not parse.
        TpSlBizType.EDIT_POSITION_ENTIRE -> {
            // 全仓修改
            val orderId = data.orderId.toLongOrNull()
            TpSlEditResult.EditPositionEntire(
                PerpStopOrderChangePlanPriceRequest(
                    orderId = orderId,
                    stopLossProfitTrendType = slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    takeProfitProfitTrendType = tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossPrice = slPrice?.takeIf { it.isNotEmpty() },
                    takeProfitPrice = tpPrice?.takeIf { it.isNotEmpty() },
                    takeProfitTriggerPriceType = tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    stopLossTriggerPriceType = slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    takeProfitLimitPrice = tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossLimitPrice = slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                )
            )
        }

        // Here orderId stays a String, and volumeStr is attached to a side only when that side's
        // trigger price is non-empty. For example, tp "100" with sl null gives takeProfitVolume =
        // volumeStr and stopLossVolume = null.
        TpSlBizType.EDIT_POSITION_PARTIAL -> {
            // 部分修改：止盈/止损价非空时各自提交数量
            val orderId = data.orderId
            TpSlEditResult.EditPositionPartial(
                PerpTiggerTpSlEditRequest(
                    orderId = orderId,
                    stopLossProfitTrendType = slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    takeProfitProfitTrendType = tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossPrice = slPrice?.takeIf { it.isNotEmpty() },
                    takeProfitPrice = tpPrice?.takeIf { it.isNotEmpty() },
                    stopLossVolume = slPrice?.takeIf { it.isNotEmpty() }?.let { volumeStr },
                    takeProfitVolume = tpPrice?.takeIf { it.isNotEmpty() }?.let { volumeStr },
                    takeProfitTriggerPriceType = tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    stopLossTriggerPriceType = slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    takeProfitLimitPrice = tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossLimitPrice = slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                )
            )
        }

        // Limit-order edit keeps orderId as a String and sends no volume.
        TpSlBizType.EDIT_LIMIT_ORDER -> {
            // 限价修改
            val orderId = data.orderId
            TpSlEditResult.LimitOrderEdit(
                PerpLimitTpSlEditRequest(
                    orderId = orderId,
                    stopLossProfitTrendType = slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    takeProfitProfitTrendType = tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossPrice = slPrice?.takeIf { it.isNotEmpty() },
                    takeProfitPrice = tpPrice?.takeIf { it.isNotEmpty() },
                    takeProfitTriggerPriceType = tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    stopLossTriggerPriceType = slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    takeProfitLimitPrice = tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossLimitPrice = slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                )
            )
        }

        // Plan-order edit is the only branch that sends the symbol; orderId is parsed to Long.
        TpSlBizType.EDIT_PLAN_ORDER -> {
            // 计划修改
            val symbol = data.symbol
            val orderId = data.orderId.toLongOrNull()
            TpSlEditResult.PlanOrderEdit(
                PerpPlanOrderChangeStopRequest(
                    symbol = symbol,
                    orderId = orderId,
                    stopLossProfitTrendType = slProfitTrend?.takeIf { slPrice?.isNotEmpty() == true },
                    takeProfitProfitTrendType = tpProfitTrend?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossPrice = slPrice?.takeIf { it.isNotEmpty() },
                    takeProfitPrice = tpPrice?.takeIf { it.isNotEmpty() },
                    takeProfitTriggerPriceType = tpPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(takeProfitViewModel.triggerPriceType()) },
                    stopLossTriggerPriceType = slPrice?.takeIf { it.isNotEmpty() }?.let { PrecisionUtil.triggerPriceTypeCode(stopLossViewModel.triggerPriceType()) },
                    takeProfitLimitPrice = tpLimitPrice?.takeIf { tpPrice?.isNotEmpty() == true },
                    stopLossLimitPrice = slLimitPrice?.takeIf { slPrice?.isNotEmpty() == true }
                )
            )
        }
    }

    // ==================== 事件上报 ====================

    /**
     * 上报止盈止损编辑点击事件。
     * interceptName 为 null 表示未被校验拦截。
     */
    private fun reportTpSlEditClick(interceptName: String?) {
        // This when has no else branch, so a new business type needs a case here as well as in
        // buildResult.
        val positionType = when (data.bizType) {
            TpSlBizType.CREATE_ENTIRE,
            TpSlBizType.CREATE_PARTIAL -> "position"
            TpSlBizType.EDIT_POSITION_ENTIRE,
            TpSlBizType.EDIT_POSITION_PARTIAL -> "tp_sl"
            TpSlBizType.EDIT_LIMIT_ORDER -> "limit"
            TpSlBizType.EDIT_PLAN_ORDER -> "plan"
        }
        // Create types report the position id and edit types the order id; tpLines is 1 for the
        // position volume type and 2 otherwise.
        TpSlClickReporter.trackTpSlEditClick(
            symbol = data.symbol,
            orderId = if (data.bizType.isCreate()) data.positionId else data.orderId,
            orderType = positionType,
            tpLines = if (data.isPositionVolumeType) 1 else 2,
            interceptName = interceptName
        )
    }

    /** 执行价校验失败码 → 拦截项名字 */
    private fun resolveExecPriceIntercept(code: Int, isTakeProfit: Boolean): String = when (code) {
        // Codes 2 and 4 get side-specific names; any other code maps to one generic name whichever
        // side failed.
        2 -> if (isTakeProfit) "tp_exec_price_empty" else "sl_exec_price_empty"
        4 -> if (isTakeProfit) "tp_exec_price_invalid" else "sl_exec_price_invalid"
        else -> "exec_price_invalid"
    }
    /**
     * Code 4 also appears in the take-profit mapping; the side-specific name comes from the caller
     * choosing which resolver to use.
     */
    private fun resolveSlTriggerIntercept(code: Int): String = when (code) {
        256 -> "sl_trigger_empty"
        4 -> "sl_trigger_invalid"
        2048 -> "sl_trigger_too_high"
        512 -> "sl_trigger_too_low"
        else -> "sl_invalid"
    }
    /**
     * Unknown take-profit trigger codes fall back to "tp_invalid".
     */
    private fun resolveTpTriggerIntercept(code: Int): String = when (code) {
        64 -> "tp_trigger_empty"
        4 -> "tp_trigger_invalid"
        128 -> "tp_trigger_too_high"
        1024 -> "tp_trigger_too_low"
        else -> "tp_invalid"
    }
    /** 数量校验失败码 → 拦截项名字 */
    private fun resolveVolumeIntercept(code: Int): String = when (code) {
        // Any volume code other than 8, 16 or 32 falls back to "vol_invalid".
        8 -> "vol_empty"
        16 -> "vol_too_small"
        32 -> "vol_too_large"
        else -> "vol_invalid"
    }

    // ==================== 表单 Trace 上报 ====================

    /**
     * 表单点击时上报设置明细。
     *
     * type_name 格式：[触发价类型],[盈亏类型],[限价类型]
     */
    private fun traceForm() {
        // The list always gets two trigger price labels and two pnl labels, then up to two limit
        // labels, so type_name has four to six entries.
        val parts = mutableListOf<String>()
        // 触发价类型
        val tpState = takeProfitState.value
        val slState = stopLossState.value
        val tpPriceType = tpState.mode.triggerPriceType
        val slPriceType = slState.mode.triggerPriceType
        // Any trigger price type other than LAST is reported as mark price; likewise any pnl type
        // other than PNL is reported as ROI below.
        parts.add(if (tpPriceType == PerpTpSlPriceType.LAST) "TPLastprice" else "TPMarkprice")
        parts.add(if (slPriceType == PerpTpSlPriceType.LAST) "SLLastprice" else "SLMarkprice")

        // 盈亏类型
        val tpPnlType = takeProfitState.value.mode.pnlType
        val slPnlType = stopLossState.value.mode.pnlType
        parts.add(if (tpPnlType == PerpPnlType.PNL) "TPPNL" else "TPROI")
        parts.add(if (slPnlType == PerpPnlType.PNL) "SLPNL" else "SLROI")

        // 限价类型 — 由勾选框决定
        val tpLimitChecked = takeProfitState.value.limitPrice.checkBoxVisible
            && takeProfitState.value.limitPrice.checked
        // A limit choice counts only when its checkbox is both visible and checked; a box that is
        // checked but hidden is not reported.
        val slLimitChecked = stopLossState.value.limitPrice.checkBoxVisible
            && stopLossState.value.limitPrice.checked
        if (tpLimitChecked) parts.add("TPLimit")
        if (slLimitChecked) parts.add("SLLimit")

        // Example: last price for tp, mark price for sl, PNL on both sides and the tp limit
        // checked gives "TPLastprice,SLMarkprice,TPPNL,SLPNL,TPLimit".
        val typeName = parts.joinToString(",")
        // The entire or partial tracker is chosen by the context's position volume type, the same
        // flag that sets tpLines in reportTpSlEditClick.
        val tracker = if (data.isPositionVolumeType) TradeTracker::trackEntireTpSlSettingClick
                      else TradeTracker::trackPartialTpSlSettingClick
        tracker(JSONObject().apply { put("type_name", typeName) })
    }
}
