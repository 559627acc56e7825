/*
 * Holds one perpetual account's asset figures and derives an available balance that folds floating
 * losses into the server-reported available balance. Server values arrive through refreshAsset (a
 * whole instance) or syncWsInfo (a push subset), and profit arrives through updateProfit. The
 * change-checking setters queue refreshBalanceWithPositions on refreshHelper, and each of those
 * three methods ends by calling refreshHelper.refresh(). A read-and-clear balanceChanged flag is
 * raised when the base or derived balance changes, and updateProfit returns it. Transient fields
 * hold the derived state and are kept out of both Gson and Java serialization.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualAssetPushData
import java.io.Serializable
import unnamed.DecimalMath
import unnamed.LogCategory
import unnamed.Logger
import unnamed.ProviderHolder
import unnamed.RefreshHelper
import unnamed.stringOrDefault

/**
 * 永续账户资产数据 - 独立数据模型，不继承 BaseEntity
 */
@Keep
class PerpAccountAssetData : Serializable {
    /**
     * 可用余额，由 availableBalanceWithoutFloatingPNL 与 totalLoss 计算得出
     */
    @Transient
    var availableBalance: String? = null
        get() {
            // Computed lazily on first read; while the server base is null or empty the result
            // stays null, so every such read recomputes.
            if (field == null) {
                refreshBalanceWithPositions()
            }
            return field
        }
        /**
         * Any real change raises balanceChanged, which updateProfit later reports and clears.
         */
        private set(e) {
            if (e != field) {
                field = e
                balanceChanged = true
            }
        }

    @Transient
    @Volatile
    private var balanceChanged = true
        get() {
            // Reading returns the flag and resets it to false, so each change is reported to only
            // one reader, and any other read consumes it.
            val ret = field
            field = false
            return ret
        }

    /**
     * 可用余额（不计算浮亏）
     * 其计算方式-> 可用余额 = 通过接口获取的可用余额
     */
    @SerializedName(value = "availableBalance")
    var availableBalanceWithoutFloatingPNL: String? = null
        /**
         * Only a real change queues a recompute of availableBalance and raises balanceChanged;
         * Gson deserialization writes the backing field directly and skips this.
         */
        private set(e) {
            if (e != field) {
                field = e
                refreshHelper.addTask(this::refreshBalanceWithPositions)
                balanceChanged = true
            }
        }

    /**
     * 合约体验金
     */
    @SerializedName(value = "bonus")
    var bonus: String? = null
        private set

    /**
     * 合约体验金有效期
     */
    @SerializedName(value = "bonusExpireTime")
    var bonusExpireTime: Long? = null
        private set

    /**
     * 币种
     */
    @SerializedName(value = "currency")
    val currency: String = ""

    @Transient
    private var userCurrencyDigit = Int.MIN_VALUE
        get() {
            // Int.MIN_VALUE marks the digit as not loaded; the first read fetches it from the user
            // currency of ProviderHolder's delegate.
            if (field == Int.MIN_VALUE) {
                field = ProviderHolder.getDelegate().getUserCurrency().digit
            }
            return field
        }
        private set(value) {
            if (value != field) {
                field = value
            }
        }

    /**
     * 权益
     */
    @SerializedName(value = "equity")
    var equity: String? = null
        private set(e) {
            if (e != field) {
                field = e
            }
        }

    /**
     * 冻结保证金
     */
    @SerializedName(value = "frozenBalance")
    var frozenBalance: String? = null
        private set(e) {
            if (e != field) {
                field = e
            }
        }

    /**
     * 仓位保证金
     */
    @SerializedName(value = "positionMargin")
    var positionMargin: String? = null
        private set(e) {
            if (e != field) {
                field = e
            }
        }

    @Transient
    private var realTotalProfit: String? = null
        set(e) {
            if (e != field) {
                field = e
                // Only losses are kept: null stays null, zero or positive profit becomes "0", and
                // a negative value passes through, so "-12.5" gives totalLoss "-12.5" and "8"
                // gives "0".
                totalLoss = if (e == null) {
                    null
                } else if (DecimalMath.compare(e, "0") >= 0) {
                    "0"
                } else {
                    e
                }
            }
        }

    @Transient
    private var refreshHelperHolder: RefreshHelper? = null
    private val refreshHelper: RefreshHelper
        get() {
            var rs = refreshHelperHolder
            // Created on first use because the transient holder is null after Java
            // deserialization.
            if (rs == null) {
                rs = RefreshHelper()
                refreshHelperHolder = rs
            }
            return rs
        }

    @Transient
    private var totalLoss: String? = null
        set(e) {
            if (e != field) {
                field = e
                // A changed loss queues the same recompute as a changed server balance.
                refreshHelper.addTask(this::refreshBalanceWithPositions)
            }
        }

    /**
     * 未实现盈亏
     */
    @SerializedName(value = "unrealized")
    var unrealized: String? = null
        private set(e) {
            if (e != field) {
                field = e
            }
        }

    /**
     * 钱包余额
     */
    @SerializedName(value = "walletBalance")
    var walletBalance: String? = null
        private set

    /**
     * 合约体验券总额
     */
    @SerializedName(value = "voucher")
    var voucher: String? = null
        private set

    /**
     * 合约体验券使用中金额
     */
    @SerializedName(value = "voucherUsing")
    var voucherUsing: String? = null
        private set

    @SerializedName(value = "cashBalance")
    var cashBalance: String? = null
        private set

    @Transient
    val uiData: UiData = UiData(this)

    /**
     * 刷新余额
     */
    private fun refreshBalanceWithPositions() {
        val availableBalanceWithoutFloatingPNL = availableBalanceWithoutFloatingPNL
        val totalLoss = stringOrDefault(
            totalLoss, "0"
        )
        // An absent or empty server balance yields null instead of a sum; otherwise totalLoss,
        // passed through stringOrDefault with "0", is added, e.g. 100 with totalLoss "-12.5" gives
        // 87.5.
        availableBalance = if (availableBalanceWithoutFloatingPNL.isNullOrEmpty()) {
            null
        } else {
            DecimalMath.add2(availableBalanceWithoutFloatingPNL, totalLoss)
        }
    }

    /**
     * Copies every server field except currency through the change-checking setters and leaves the
     * profit-derived loss untouched.
     */
    internal fun refreshAsset(perpAccountAssetData: PerpAccountAssetData) {
        this.positionMargin = perpAccountAssetData.positionMargin
        this.frozenBalance = perpAccountAssetData.frozenBalance
        this.availableBalanceWithoutFloatingPNL = perpAccountAssetData.availableBalanceWithoutFloatingPNL
        this.cashBalance = perpAccountAssetData.cashBalance
        this.equity = perpAccountAssetData.equity
        this.unrealized = perpAccountAssetData.unrealized
        this.walletBalance = perpAccountAssetData.walletBalance
        this.bonus = perpAccountAssetData.bonus
        this.bonusExpireTime = perpAccountAssetData.bonusExpireTime
        this.voucher = perpAccountAssetData.voucher
        this.voucherUsing = perpAccountAssetData.voucherUsing
        refreshHelper.refresh()
    }

    /**
     * Applies only the fields a push carries; equity, unrealized, cashBalance, bonusExpireTime and
     * the voucher fields keep their last values.
     */
    internal fun syncWsInfo(wsInfo: PerpetualAssetPushData) {
        positionMargin = wsInfo.positionMargin
        frozenBalance = wsInfo.frozenBalance
        walletBalance = wsInfo.walletBalance
        availableBalanceWithoutFloatingPNL = wsInfo.availableBalance
        bonus = wsInfo.bonus
        refreshHelper.refresh()
    }

    /**
     * Returns true if the available balance or its server base changed since the flag was last
     * read, including changes from refreshAsset or syncWsInfo. The first call on a new instance
     * returns true because the flag starts set.
     */
    internal fun updateProfit(profit: String?): Boolean {
        realTotalProfit = profit
        refreshHelper.refresh()
        return balanceChanged
    }

    // just a wrapper
    class UiData(@JvmField val owner: PerpAccountAssetData) {

    }

    /**
     * The log message reads the old digit, which may trigger its lazy load from the provider.
     */
    internal fun updateUserCurrencyDigit(digit: Int) {
        Logger.log(LogCategory.PerpetualLogger, TAG) {
            "updateUserCurrencyDigit currency:${currency} from ${userCurrencyDigit} to ${digit}"
        }
        userCurrencyDigit = digit
    }

    companion object {
        private const val TAG = "PerpAccountAssetData"
    }
}
