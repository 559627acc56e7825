/*
 * Holds account funds under an optional data block: balance, credit, margin figures, leverage and
 * currency.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import cn.com.torrovo.data.BaseBean

@Keep
data class AccountInfoBean(
    val data: Data?
): BaseBean(){
    /**
     * Every field is nullable, so readers must handle missing values.
     */
    @Keep
    data class Data(
        val balance: Double?,
        val credit: Double?,  val marginused: Double?,  val marginCall: String?, val marginStopOut: String?,
        val status: String?, //否是可以交易 0：是；2：否，金额不足
        val leverage: String?, val currency: String?,val marginavailable:Double?
    )
}
