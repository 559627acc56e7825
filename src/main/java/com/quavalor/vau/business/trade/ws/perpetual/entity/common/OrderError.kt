/*
 * Converts the integer result codes attached to perpetual orders into enum entries, an order-error
 * flag and Chinese display text. The private constants hold each code once, and the enum entries,
 * fromValue, isOpenOrderError and toErrorMessage all match against those same constants. Adding or
 * renumbering a code therefore means updating the constant, the entry, and each of the three
 * companion lookups. Every lookup takes a nullable Int and treats null like an unknown code:
 * fromValue and toErrorMessage give null, and isOpenOrderError gives false.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

// 参数错误
private const val ERROR_PARAM_INVALID = 1

// 余额不足
private const val ERROR_INSUFFICIENT_BALANCE = 2

// 仓位不存在
private const val ERROR_POSITION_NOT_EXISTS = 3

// 仓位可平数量不足
private const val ERROR_POSITION_NOT_ENOUGH = 4

// 仓位强平价格限制
private const val ERROR_POSITION_LIQ = 5

// 开仓即爆仓
private const val ERROR_ORDER_LIQ = 6

// 超过风险限额限制
private const val ERROR_RISK_LEVEL_LIMIT = 7

// 系统撤销
private const val ERROR_SYS_CANCEL = 8

// 仓位模式不匹配
private const val ERROR_POSITION_MODE_NOT_MATCH = 9

// 因存在更优订单被撤销
private const val ERROR_REDUCE_ONLY_LIQ = 10

// 合约未启用
private const val ERROR_CONTRACT_NOT_ENABLE = 11

// 下线前交割撤单
private const val ERROR_DELIVERY_CANCEL = 12

// 仓位强平撤单
private const val ERROR_POSITION_LIQ_CANCEL = 13

// ADL 撤单
private const val ERROR_ADL_CANCEL = 14

// 黑名单用户撤单
private const val ERROR_BLACK_USER_CANCEL = 15

// 资金费用结算撤单
private const val ERROR_SETTLE_FUNDING_CANCEL = 16

// 划出保证金撤单
private const val ERROR_POSITION_IM_CHANGE_CANCEL = 17

// IOC 撤销剩余
private const val ERROR_IOC_CANCEL = 18

// FOK 撤销
private const val ERROR_FOK_CANCEL = 19

// Post Only 撤销
private const val ERROR_POST_ONLY_CANCEL = 20

// 市价单撤销
private const val ERROR_MARKET_CANCEL = 21

// 正常
private const val NORMAL = 0;

/**
 * The value field carries the code as it arrives on the wire, and each entry is tied to exactly
 * one constant from 0 to 21.
 */
enum class OrderError(val value: Int) {
    Normal(NORMAL),
    ParamInvalid(ERROR_PARAM_INVALID),

    // 余额不足
    InsufficientBalance(ERROR_INSUFFICIENT_BALANCE),

    // 仓位不存在
    PositionNotExists(ERROR_POSITION_NOT_EXISTS),

    // 仓位可平数量不足
    PositionNotEnough(ERROR_POSITION_NOT_ENOUGH),

    // 仓位强平价格限制
    PositionLIQ(ERROR_POSITION_LIQ),

    // 开仓即爆仓
    OrderLIQ(ERROR_ORDER_LIQ),

    // 超过风险限额限制
    RiskLevelLimit(ERROR_RISK_LEVEL_LIMIT),

    // 系统撤销
    SysCancel(ERROR_SYS_CANCEL),

    // 仓位模式不匹配
    PositionModeNotMatch(ERROR_POSITION_MODE_NOT_MATCH),

    // 因存在更优订单被撤销
    ReduceOnlyLIQ(ERROR_REDUCE_ONLY_LIQ),

    // 合约未启用
    ContractNotEnable(ERROR_CONTRACT_NOT_ENABLE),

    // 下线前交割撤单
    DeliveryCancel(ERROR_DELIVERY_CANCEL),

    // 仓位强平撤单
    PositionLIQCancel(ERROR_POSITION_LIQ_CANCEL),

    // ADL 撤单
    ADLCancel(ERROR_ADL_CANCEL),

    // 黑名单用户撤单
    BlackUserCancel(ERROR_BLACK_USER_CANCEL),

    // 资金费用结算撤单
    SettleFundingCancel(ERROR_SETTLE_FUNDING_CANCEL),

    // 划出保证金撤单
    PositionIMChangeCancel(ERROR_POSITION_IM_CHANGE_CANCEL),

    // IOC 撤销剩余
    IOCCancel(ERROR_IOC_CANCEL),

    // FOK 撤销
    FOKCancel(ERROR_FOK_CANCEL),

    // Post Only 撤销
    PostOnlyCancel(ERROR_POST_ONLY_CANCEL),

    // 市价单撤销
    MarketCancel(ERROR_MARKET_CANCEL),
    /**
     * This semicolon closes the entry list, and Kotlin requires it before the companion object can
     * follow.
     */
    ;

    companion object {
        /**
         * Returns null both for a null code and for any code outside 0..21, so 22 gives null.
         * Callers must therefore tell null apart from Normal, which is returned only for 0.
         */
        fun fromValue(code: Int?): OrderError? {
            return when (code) {
                NORMAL -> Normal
                ERROR_PARAM_INVALID -> ParamInvalid
                ERROR_INSUFFICIENT_BALANCE -> InsufficientBalance
                ERROR_POSITION_NOT_EXISTS -> PositionNotExists
                ERROR_POSITION_NOT_ENOUGH -> PositionNotEnough
                ERROR_POSITION_LIQ -> PositionLIQ
                ERROR_ORDER_LIQ -> OrderLIQ
                ERROR_RISK_LEVEL_LIMIT -> RiskLevelLimit
                ERROR_SYS_CANCEL -> SysCancel
                ERROR_POSITION_MODE_NOT_MATCH -> PositionModeNotMatch
                ERROR_REDUCE_ONLY_LIQ -> ReduceOnlyLIQ
                ERROR_CONTRACT_NOT_ENABLE -> ContractNotEnable
                ERROR_DELIVERY_CANCEL -> DeliveryCancel
                ERROR_POSITION_LIQ_CANCEL -> PositionLIQCancel
                ERROR_ADL_CANCEL -> ADLCancel
                ERROR_BLACK_USER_CANCEL -> BlackUserCancel
                ERROR_SETTLE_FUNDING_CANCEL -> SettleFundingCancel
                ERROR_POSITION_IM_CHANGE_CANCEL -> PositionIMChangeCancel
                ERROR_IOC_CANCEL -> IOCCancel
                ERROR_FOK_CANCEL -> FOKCancel
                ERROR_POST_ONLY_CANCEL -> PostOnlyCancel
                ERROR_MARKET_CANCEL -> MarketCancel
                else -> null
            }
        }

        /**
         * 判断错误码是否属于开单错误
         */
        fun isOpenOrderError(code: Int?): Boolean {
            // Returns true for 15 of the 21 error codes: 1-7, 9-11, 15 and 18-21. It returns false
            // for 0 and for the codes 8, 12, 13, 14, 16 and 17. For example, 18 (IOCCancel) gives
            // true, while 13 (PositionLIQCancel) gives false. A null code fails every ==
            // comparison, so it also gives false.
            return code == ERROR_PARAM_INVALID
                    || code == ERROR_INSUFFICIENT_BALANCE
                    || code == ERROR_POSITION_NOT_EXISTS
                    || code == ERROR_POSITION_NOT_ENOUGH
                    || code == ERROR_POSITION_LIQ
                    || code == ERROR_ORDER_LIQ
                    || code == ERROR_RISK_LEVEL_LIMIT
                    || code == ERROR_POSITION_MODE_NOT_MATCH
                    || code == ERROR_REDUCE_ONLY_LIQ
                    || code == ERROR_CONTRACT_NOT_ENABLE
                    || code == ERROR_BLACK_USER_CANCEL
                    || code == ERROR_IOC_CANCEL
                    || code == ERROR_FOK_CANCEL
                    || code == ERROR_POST_ONLY_CANCEL
                    || code == ERROR_MARKET_CANCEL
                    ;
        }

        /**
         * 订单撤单或者异常提示 文本映射
         */
        fun toErrorMessage(code: Int?): String? {
            // The texts repeat the Chinese comments on the constants. A null result can mean
            // either code 0 or an unknown or null code, so use fromValue when those cases must be
            // told apart.
            return when (code) {
                // Normal deliberately maps to no text, so a successful order shows no prompt.
                NORMAL -> null
                ERROR_PARAM_INVALID -> "参数错误"
                ERROR_INSUFFICIENT_BALANCE -> "账户余额不足"
                ERROR_POSITION_NOT_EXISTS -> "仓位不存在"
                ERROR_POSITION_NOT_ENOUGH -> "仓位可平数量不足"
                ERROR_POSITION_LIQ -> "仓位强平价格限制"
                ERROR_ORDER_LIQ -> "开仓即爆仓"
                ERROR_RISK_LEVEL_LIMIT -> "超过风险限额限制"
                ERROR_SYS_CANCEL -> "系统撤销"
                ERROR_POSITION_MODE_NOT_MATCH -> "仓位模式不匹配"
                ERROR_REDUCE_ONLY_LIQ -> "因存在更优订单被撤销"
                ERROR_CONTRACT_NOT_ENABLE -> "合约未启用"
                ERROR_DELIVERY_CANCEL -> "下线前交割撤单"
                ERROR_POSITION_LIQ_CANCEL -> "仓位强平撤单"
                ERROR_ADL_CANCEL -> "ADL 撤单"
                ERROR_BLACK_USER_CANCEL -> "黑名单用户撤单"
                ERROR_SETTLE_FUNDING_CANCEL -> "资金费用结算撤单"
                ERROR_POSITION_IM_CHANGE_CANCEL -> "划出保证金撤单"
                ERROR_IOC_CANCEL -> "IOC 撤销剩余"
                ERROR_FOK_CANCEL -> "FOK 撤销"
                ERROR_POST_ONLY_CANCEL -> "Post Only 撤销"
                ERROR_MARKET_CANCEL -> "市价单撤销"
                else -> null
            }
        }
    }
}
