package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData

class AdjustIsolatedMarginContract {
    /**
     * 调整逐仓保证金弹层的 UI 状态。
     * @property marginMode 当前调整模式
     * @property position 当前持仓
     * @property quoteCurrency 报价币种
     * @property settleCurrency 结算币种
     * @property amountDecimalScale 数量精度
     * @property priceDecimalScale 价格精度
     * @property availableBalanceRaw 当前可用余额（原始字符串）
     * @property amountInput 用户输入的金额文本
     * @property seekProgress 滑条进度
     * @property isAmountFromSeekBar 金额是否由滑条驱动更新
     * @property amountDisplayText 金额展示文案
     * @property amountErrorTip 输入校验错误文案
     * @property currentMarginDisplay 当前逐仓保证金展示文案
     * @property estLiqPriceDisplay 预估强平价展示文案
     * @property maxAdjustTitleRes 最大调整额标题字符串资源
     * @property estLiqPriceTitleRes 强平价标题字符串资源
     * @property maxAdjustDisplay 最大调整额展示文案
     * @property amountBigTitle 金额大标题
     * @property amountTitle 金额标题
     */
    @Keep
    data class UiState(
        val marginMode: IsolatedMarginAdjustMode = IsolatedMarginAdjustMode.ADD,
        val position: PerpOpenPositionData = PerpOpenPositionData(),
        val quoteCurrency: String = "",
        val settleCurrency: String = "",
        val amountDecimalScale: Int = 0,
        val priceDecimalScale: Int = 0,
        val availableBalanceRaw: String? = null,
        val amountInput: String = "",
        val seekProgress: Int = 0,
        val isAmountFromSeekBar: Boolean = false,
        val amountDisplayText: String = "",
        val amountErrorTip: String? = null,
        val currentMarginDisplay: String = "",
        val estLiqPriceDisplay: String = "",
        val maxAdjustTitleRes: Int = 0,
        val estLiqPriceTitleRes: Int = 0,
        val maxAdjustDisplay: String = "",
        val amountBigTitle: String = "",
        val amountTitle: String = "",
    )
}
