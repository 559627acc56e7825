/*
 * Backs an edit dialog for a perpetual trigger (plan) order by combining three sub-controllers:
 * trigger price, execution price and volume. The UI observes their state flows. loadData seeds all
 * three from the order and product, and dispatch routes each user action to one of them. Whenever
 * the price that governs the volume cap changes, the cap is recomputed through computeMaxVolume
 * and pushed to the volume controller; in LIMIT mode that price is the execution price, in MARKET
 * mode the trigger price. validateForm checks the form in a fixed order and either returns the
 * first failing code or builds a PerpPlanOrderEditRequest, and reportEditOrderClick buckets those
 * codes for analytics.
 */
package com.quavalor.vau.perp.viewmodel.order

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.ExecutionPriceState
import com.quavalor.vau.perp.bean.TriggerOrderEditAction
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.bean.VolumeState
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import unnamed.ContractValueCalculator
import unnamed.ExecutionPriceStore
import unnamed.OrderValidationMessages
import unnamed.PerpOrderLimitChecker
import unnamed.PerpOrderVolumeModel
import unnamed.PerpPositionCalculator
import unnamed.StringResourceLookup
import unnamed.TpSlClickReporter
import unnamed.TriggerPriceController
import unnamed.VolumeTitle
import unnamed.nullToEmpty
import unnamed.stringOrDefault
import unnamed.validateNonPositive
import unnamed.validatePositive

/**
 * 计划委托编辑 ViewModel
 *
 * 负责计划委托编辑弹出框的数据和交互逻辑
 *
 * 核心功能：
 * 1. 触发价、成交价、委托量的输入处理
 * 2. 限价/市价切换（切换后重新计算委托量上限）
 * 3. 委托量拖动条交互
 * 4. 点击确认时校验表单并生成修改请求
 * 5. 资产数据变动时更新委托量上限
 * 6. 商品行情变动时更新委托量上限
 */
class TriggerOrderEditViewModel : BaseViewModel() {

    /**
     * Replaced by loadData and read later for side, symbol, vol, leverage, id and trigger type.
     * Until loadData runs it is a default-constructed instance, so any cap computed before then
     * uses those defaults.
     */
    private var orderData: PerpTriggerOrderData = PerpTriggerOrderData()
    /**
     * Replaced by loadData and refreshProductData. It supplies the minimum volume, the last price
     * and the lmv/maxV caps used by resolveProductMaxVolume.
     */
    private var product: PerpetualProductData = PerpetualProductData()

    // ==================== 子Controller组合 ====================

    /** 触发价格控制器 */
    private val triggerPriceController = TriggerPriceController(
        nonPositiveValidator = { validateNonPositive(it) },
        positiveValidator = { validatePositive(it) }
    )

    /** 触发价格状态 */
    val triggerPriceState = triggerPriceController.stateFlow

    /** 成交价格控制器 */
    private val executionPriceController = ExecutionPriceStore()

    /** 成交价格状态 */
    val executionPriceState = executionPriceController.stateFlow

    /** 数量控制器 */
    val volumeController = PerpOrderVolumeModel()

    /** 数量状态 */
    val volumeState = volumeController.stateFlow

    // ==================== 交互事件（统一入口） ====================

    /** 用户意图（见 [TriggerOrderEditAction]） */
    fun dispatch(action: TriggerOrderEditAction) {
        // The cap follows only the governing price. A trigger price edit recomputes it in MARKET
        // mode only, and an execution price edit recomputes it in LIMIT mode only.
        when (action) {
            is TriggerOrderEditAction.TriggerPriceChanged -> {
                triggerPriceController.onPriceChanged(action.value)
                // 市价模式按触发价重新计算委托量上限
                if (executionPriceController.mode == PerpExecutionPriceType.MARKET) {
                    // The price is read back from the controller after onPriceChanged rather than
                    // taken from action.value, so the cap uses whatever the controller stored.
                    val changedPrice = triggerPriceController.getPrice()
                    val changedMaxVolume = computeMaxVolume(changedPrice)
                    volumeController.setSymbolAndQuantity(changedPrice, changedMaxVolume)
                }
            }
            is TriggerOrderEditAction.ExecutionPriceChanged -> {
                // In MARKET mode a typed limit price is stored but the cap is left unchanged,
                // because the trigger price still governs it.
                executionPriceController.setPrice(action.value)
                // 限价模式按成交价重新计算委托量上限
                if (executionPriceController.mode == PerpExecutionPriceType.LIMIT) {
                    val changedPrice = executionPriceController.getPrice()
                    val changedMaxVolume = computeMaxVolume(changedPrice)
                    volumeController.setSymbolAndQuantity(changedPrice, changedMaxVolume)
                }
            }
            is TriggerOrderEditAction.VolumeChanged -> {
                volumeController.onVolumeInput(action.value)
            }
            is TriggerOrderEditAction.ExecutionModeChanged -> {
                // The mode is stored first so that later reads of executionPriceController.mode,
                // in refreshAssetData, refreshProductData and validateForm, agree with the cap
                // computed here. For example, switching to MARKET takes the current trigger price
                // and pushes its cap together with that price.
                executionPriceController.setMode(action.executionMode)
                val nextPrice = when (action.executionMode) {
                    PerpExecutionPriceType.LIMIT -> executionPriceController.getPrice()
                    PerpExecutionPriceType.MARKET -> triggerPriceController.getPrice()
                }
                val nextMaxVolume = computeMaxVolume(nextPrice)
                when (action.executionMode) {
                    PerpExecutionPriceType.LIMIT -> {
                        volumeController.setSymbolAndQuantity(nextPrice, nextMaxVolume)
                    }
                    PerpExecutionPriceType.MARKET -> {
                        volumeController.setSymbolAndQuantity(nextPrice, nextMaxVolume)
                    }
                }
            }
            is TriggerOrderEditAction.VolumeProgressChanged -> {
                volumeController.setProgress(action.progress)
            }
            is TriggerOrderEditAction.ConfirmRequested -> {
                // Confirm only forwards to the trigger price controller. The edit request itself
                // is produced separately by validateForm.
                triggerPriceController.onConfirm()
            }
            is TriggerOrderEditAction.DeleteRequested -> {
                executionPriceController.normalizePrice()
            }
            is TriggerOrderEditAction.CancelRequested -> {
                volumeController.resetSeekBar()
            }
        }
    }

    /**
     * 获取最终触发价格值
     */
    fun getTriggerPrice(): String = triggerPriceController.getPrice()

    /**
     * 加载计划委托数据
     *
     * 初始化各 Controller 的数据：
     * 1. TriggerPriceController：初始化触发价格
     * 2. ExecutionPriceController：设置成交价模式和价格
     * 3. VolumeController：用订单数量和商品数据初始化，
     *    委托量上限由前端自行计算
     */
    fun loadData(orderData: PerpTriggerOrderData, product: PerpetualProductData) {
        // Both fields must be stored before computeMaxVolume runs below, because it reads
        // orderData and product.
        this.orderData = orderData
        this.product = product

        val trigger = orderData.triggerPrice.nullToEmpty()
        // This one flag picks the initial mode, the execution price default and the price used for
        // the initial cap.
        val isLimit = orderData.isLimitOrderType()
        // 限价单从 price 字段读成交价，市价单成交价为空
        val limit = if (isLimit) orderData.price.nullToEmpty() else ""
        // orderData.vol 用作委托量的初始值
        val volume = stringOrDefault(orderData.vol, "0").toString()
        // The contract value becomes the unit shown in both price titles.
        val contractValue = ContractValueCalculator.contractValue(product)

        val modeInit = if (isLimit) PerpExecutionPriceType.LIMIT else PerpExecutionPriceType.MARKET
        // 计算委托量上限所用价格：限价用 price，市价用 triggerPrice
        val testVolPrice = if (isLimit) {
            // For a limit order the cap price matches the execution price default. For a market
            // order it is the trigger price, which follows the same mode rule as dispatch.
            orderData.price ?: ""
        } else {
            orderData.triggerPrice ?: ""
        }
        // 最小委托量为空时取 "0"
        val minVolume = product.minV?.trim().orEmpty().ifBlank { "0" }
        // 委托量最大值由前端自行计算
        val availableVolume = computeMaxVolume(testVolPrice)

        // 初始化委托量 Controller
        volumeController.initialize(
            symbol = testVolPrice,
            quantity = volume,
            product = product,
            availableVolume = availableVolume,
            minVolume = minVolume
        )
        // The trigger title formats its detail through OrderValidationMessages and carries the
        // contract value as its unit. The limit title at the next call formats its detail inline
        // as "title(contractValue)".
        triggerPriceController.updateTitle(
            trigger,
            VolumeTitle(
                title = triggerPriceTitle,
                volumeDetail = OrderValidationMessages.formatWithDetail(triggerPriceTitle, contractValue),
                unit = contractValue
            )
        )
        // The market price is seeded from product.lastPrice, or empty when that is null, and
        // refreshProductData keeps it current afterwards.
        executionPriceController.reset(
            limitDefault = limit,
            limitTitle = VolumeTitle(
                title = limitPriceTitle,
                volumeDetail = "$limitPriceTitle($contractValue)"
            ),
            mode = modeInit,
            marketPrice = product.lastPrice ?: ""
        )
    }

    /**
     * 资产数据变动处理
     *
     * 当资产数据变化时，更新委托量上限
     */
    fun refreshAssetData(asset: PerpAccountAssetData) {
        // The cap is recomputed with the governing price for the current mode. setQuantity is used
        // instead of setSymbolAndQuantity, so the price held by the volume controller is not
        // replaced here.
        when (executionPriceController.mode) {
            PerpExecutionPriceType.LIMIT -> {
                val alphaPrice = executionPriceController.getPrice()
                val alphaMaxVolume = computeMaxVolume(alphaPrice)
                volumeController.setQuantity(alphaMaxVolume)
            }
            PerpExecutionPriceType.MARKET -> {
                val triggerPrice = triggerPriceController.getPrice()
                val triggerMaxVolume = computeMaxVolume(triggerPrice)
                volumeController.setQuantity(triggerMaxVolume)
            }
        }
    }

    /**
     * 商品行情变动处理
     *
     * 当商品数据变化时：
     * 1. 更新成交价格控制器的最新价
     * 2. 更新委托量上限
     * 3. 按当前触发价刷新触发价格状态
     */
    fun refreshProductData(product: PerpetualProductData) {
        // The product is stored first because computeMaxVolume below reads this.product.
        this.product = product

        // 更新执行价格控制器的行情
        executionPriceController.updateMarketPrice(product.lastPrice ?: "")

        // Same mode rule as in dispatch: LIMIT uses the execution price and MARKET uses the
        // trigger price.
        val startPrice = when (executionPriceController.mode) {
            PerpExecutionPriceType.LIMIT -> executionPriceController.getPrice()
            PerpExecutionPriceType.MARKET -> triggerPriceController.getPrice()
        }
        val startMaxVolume = computeMaxVolume(startPrice)

        // 更新产品规则和委托量上限
        volumeController.updateProduct(product, startMaxVolume)

        // 按当前触发价刷新触发价格
        triggerPriceController.refresh(triggerPriceController.getPrice())
    }

    // ==================== 埋点 ====================

    /**
     * 上报编辑计划委托的点击事件
     *
     * @param validateCode 校验码（见 [validateForm]）
     */
    fun reportEditOrderClick(validateCode: Int) {
        // 4096 is the cap-exceeded code that validateForm produces, so it maps to "vol_invalid".
        // Any other code, including the pass code 1 and the Int.MIN_VALUE invalid-id code, reports
        // ret as null.
        val ret = when (validateCode) {
            2, 4 -> "price_invalid"

            8, 16, 32, 4096 -> "vol_invalid"

            else -> null
        }
        TpSlClickReporter.reportClick(
            orderId = orderData.id,
            planType = "plan",
            ret = ret
        )
    }

    // ==================== 校验 ====================

    /**
     * 校验整个表单
     *
     * 校验码 1 表示通过。
     *
     * @return ValidateResult 携带校验结果和请求数据
     */
    fun validateForm(): ValidateResult<PerpPlanOrderEditRequest> {
        // The states are snapshotted once, so the mode checks and the limit price placed in the
        // request all come from the same moment.
        val exePrice: ExecutionPriceState = executionPriceController.stateFlow.value
        val vol: VolumeState = volumeController.stateFlow.value

        // 校验触发价格
        val triggerResult = triggerPriceController.validate()
        // Each check returns a pair of code and message, where 1 means pass. The first failure
        // returns at once, so later checks do not run.
        if (triggerResult.first != 1) {
            return ValidateResult.failure(triggerResult.first, triggerResult.second)
        }

        // 校验成交价格
        if (exePrice.mode == PerpExecutionPriceType.LIMIT) {
            // The execution price is validated only in LIMIT mode. A MARKET order skips this check
            // because it sends no order price.
            val exePriceResult = executionPriceController.resolveCurrentPrice()
            if (exePriceResult.first != 1) {
                return ValidateResult.failure(exePriceResult.first, exePriceResult.second)
            }
        }

        // 校验委托量，校验码 32 不阻断提交
        val volResult = volumeController.validateOrderVolume(vol.orderVolume)
        // A result of 32 falls through to the id and cap checks below, so the form can still
        // succeed with it.
        if (volResult.first != 1 &&
            volResult.first != 32
        ) {
            return ValidateResult.failure(volResult.first, volResult.second)
        }

        // A null, non-numeric, zero or negative id fails with Int.MIN_VALUE, a code no controller
        // check here returns.
        val id = orderData.id?.toLongOrNull()
        if (id == null || id <= 0) {
            return ValidateResult.failure(Int.MIN_VALUE, "订单 ID 无效")
        }

        // The same raw quantity is both checked against the product cap and sent as forEdit, so
        // the limit check covers exactly what is submitted.
        val validatedVolume = volumeController.getRawQuantity()

        // 校验委托量是否超过商品上限
        val triggerLimitResult = PerpOrderLimitChecker.checkTriggerOrder(
            orderData = orderData,
            productMaxV = resolveProductMaxVolume(exePrice.mode),
            userVolume = validatedVolume
        )
        // Only Exceeded blocks submission. Any other check result continues on to build the
        // request.
        if (triggerLimitResult is PerpOrderLimitChecker.OrderCheckResult.Exceeded) {
            return ValidateResult.failure(
                4096,
                buildEditOrderVolumeExceededMessage(triggerLimitResult.maxContracts)
            )
        }
        // In MARKET mode the request has type 5 and a null orderPrice. In LIMIT mode it has type 1
        // and the snapshot's execution price.
        val request = PerpPlanOrderEditRequest(
            id = id,
            symbol = orderData.symbol,
            triggerPrice = triggerPriceController.getPrice(),
            triggerType = orderData.triggerType,
            forEdit = validatedVolume,
            // 市价为 5，限价为 1
            type = if (exePrice.mode == PerpExecutionPriceType.MARKET) 5 else 1,
            orderPrice = if (exePrice.mode == PerpExecutionPriceType.LIMIT) exePrice.price else null,
        )
        return ValidateResult.successOrDefault(request)
    }

    /** ViewModel 层构造"编辑委托量超上限"提示（走 [OrderValidationMessages]） */
    private fun buildEditOrderVolumeExceededMessage(maxContracts: String): String {
        // The limit is converted through the volume controller so the message matches the
        // displayed volume unit. A blank conversion returns an empty message, and the failure code
        // stays 4096.
        val maxText = volumeController.convertVolume(maxContracts)
        if (maxText.isBlank()) return ""
        // The trim drops the trailing space when the unit label is empty.
        val maxWithUnit = "$maxText ${volumeController.getUnitLabel()}".trim()
        return OrderValidationMessages.maxOrderAmount(maxWithUnit)
    }

    /** 按价格计算当前委托量上限 */
    private fun computeMaxVolume(price: String): String {
        // The cap depends on the loaded order's side, symbol, volume and leverage as well as the
        // current product, so both loadData and refreshProductData must store their data before
        // calling this.
        return PerpPositionCalculator.calcMaxQtyForSide(
            side = orderData.side,
            symbol = orderData.symbol,
            rawVol = orderData.vol.toString(),
            price = price,
            leverage = orderData.leverage.toString(),
            productData = product
        )
    }

    /** 按当前成交类型读取商品委托量上限（LIMIT→lmv，MARKET→maxV） */
    private fun resolveProductMaxVolume(executionPriceType: PerpExecutionPriceType): String {
        // A null cap in either field becomes an empty string after trim and orEmpty.
        return when (executionPriceType) {
            PerpExecutionPriceType.LIMIT -> product.lmv
            PerpExecutionPriceType.MARKET -> product.maxV
        }?.trim().orEmpty()
    }

    /** 将确认时的委托量校验结果同步到委托量 Controller。 */
    fun applyConfirmVolumeValidation(code: Int, message: String) {
        // This only forwards the code and message. Progress text is not updated by validateForm
        // itself.
        volumeController.updateProgressText(code, message)
    }

    /** 触发价格标题 */
    private val triggerPriceTitle: String by lazy {
        // The lazy delegate is created at construction, so loadData can read this title even
        // though it is declared below. The resource lookup happens on first access.
        StringResourceLookup.resolveString(R.string.trigger_price)
    }

    /** 限价标题 */
    private val limitPriceTitle: String by lazy {
        StringResourceLookup.resolveString(R.string.limit_price)
    }

}
