/*
 * Holds one currency pair's ask, bid and mid rates as strings, with Gson field names, and tracks
 * whether any rate has changed. Each rate setter compares by string equality and raises one shared
 * dirty flag only on a real change. consumeValueChanged reads and clears that flag. update runs
 * another instance's three rates through the setters and then consumes the flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CurrencyExchangeInfo : Serializable {
    /**
     * Shared dirty flag. All three rate setters can set it, and only consumeValueChanged clears
     * it, so it also keeps changes from direct setter calls until something consumes it.
     */
    private var valueChanged = false

    @SerializedName(value = "askRate")
    private var askRate = "1.0"

    @SerializedName(value = "bidRate")
    private var bidRate = "1.0"

    @SerializedName(value = "midRate")
    private var midRate = "1.0"

    @SerializedName(value = "fromCurrency")
    private val fromCurrency = ""

    @SerializedName(value = "toCurrency")
    private val toCurrency = ""

    /**
     * 消费并重置值变化标志。
     *
     * @return 调用此方法前值是否已更改
     */
    fun consumeValueChanged(): Boolean {
        val changed = valueChanged
        valueChanged = false
        return changed
    }

    /**
     * 设置 askRate 值并在值更改时标记 valueChanged 为 true。
     *
     * @param newAskRate 新的卖出汇率
     */
    fun setAskRate(newAskRate: String) {
        // Plain string comparison: going from "1.0" to "1.00" counts as a change even though the
        // numbers are equal.
        if (askRate != newAskRate) {
            askRate = newAskRate
            valueChanged = true
        }
    }

    /**
     * 设置买入汇率值并在值更改时标记 valueChanged 为 true。
     *
     * @param newBidRate 新的买入汇率
     */
    fun setBidRate(newBidRate: String) {
        if (bidRate != newBidRate) {
            bidRate = newBidRate
            valueChanged = true
        }
    }

    /**
     * 设置中间汇率值并在值更改时标记 valueChanged 为 true。
     *
     * @param newMidRate 新的中间汇率
     */
    fun setMidRate(newMidRate: String) {
        if (midRate != newMidRate) {
            midRate = newMidRate
            valueChanged = true
        }
    }

    fun getAskRate() = askRate
    fun getBidRate() = bidRate
    fun getFromCurrency() = fromCurrency
    fun getMidRate() = midRate
    fun getToCurrency() = toCurrency

    override fun toString(): String {
        return "CurrencyExchangeInfo(askRate='$askRate', bidRate='$bidRate', midRate='$midRate', fromCurrency='$fromCurrency', toCurrency='$toCurrency')"
    }

    /**
     * 从另一个 CurrencyExchangeInfo 实例更新汇率值。
     * 仅当值实际发生变化时才更新并标记 valueChanged。
     *
     * @param other 用于更新的 CurrencyExchangeInfo 实例
     * @return 汇率值是否发生了变化
     */
    internal fun update(other: CurrencyExchangeInfo): Boolean {
        // Only the three rates are applied; fromCurrency and toCurrency keep this instance's
        // values.
        setAskRate(other.askRate)
        setBidRate(other.bidRate)
        setMidRate(other.midRate)
        // A change left unconsumed from an earlier direct setter call also makes this return true,
        // even when other holds identical rates.
        return consumeValueChanged()
    }

    companion object
}
