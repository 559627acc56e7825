/*
 * Gson-mapped response for follower settlement statistics: a code and msg envelope around Data,
 * which holds the period's profit totals as strings and a list of per-signal Breakdown rows. Only
 * Breakdown is Parcelable, so its rows can be passed through an Intent or Bundle while the outer
 * objects cannot. writeToParcel and BreakdownCreator.createFromParcel must keep the same field
 * order.
 */
package cn.com.torrovo.trade.st.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 跟单者统计JavaBean类
 */
@Keep
data class SettlementFollowerBean(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("msg")
    val msg: String?
) {
    /**
     * Every field is nullable, and amounts and dates stay strings, so any number parsing or
     * formatting is left to the caller.
     */
    @Keep
    data class Data(
        @SerializedName("breakdown")
        val breakdown: List<Breakdown>?,
        @SerializedName("currentTotalProfit")
        val currentTotalProfit: String?,
        @SerializedName("lastTotalProfit")
        val lastTotalProfit: String?,
        @SerializedName("netProfit")
        val netProfit: String?,
        @SerializedName("pendingProfit")
        val pendingProfit: String?,
        @SerializedName("settlementEnd")
        val settlementEnd: String?,
        @SerializedName("settlementStart")
        val settlementStart: String?,
        @SerializedName("sharableProfit")
        val sharableProfit: String?,
        @SerializedName("totalSharedProfit")
        val totalSharedProfit: String?
    ) {
        /**
         * There are no SerializedName annotations here, so Gson matches JSON keys to these
         * property names exactly.
         */
        data class Breakdown(
            val currentTotalProfit: String?,
            val lastTotalProfit: String?,
            val netProfit: String?,
            val profitSharePercentage: String?,
            val settleReason: String?,
            val sharableProfit: String?,
            val signalNickname: String?,
            val totalSharedProfit: String?
        ):Parcelable{
            /**
             * Creator类字段
             */
            companion object {
                /**
                 * JvmField exposes CREATOR as a static field, which is the name Android looks up
                 * when it unparcels a Breakdown.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Breakdown> = BreakdownCreator()
            }
            /**
             * 内容描述符
             */
            override fun describeContents(): Int {
                // No file descriptors are written, so no content flags are reported.
                return 0
            }

            /**
             * 写入
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                // Fields are written in constructor order, and createFromParcel reads them back in
                // that same order; adding or moving a field means changing both places.
                out.writeString(currentTotalProfit)
                out.writeString(lastTotalProfit)
                out.writeString(netProfit)
                out.writeString(profitSharePercentage)
                out.writeString(settleReason)
                out.writeString(sharableProfit)
                out.writeString(signalNickname)
                out.writeString(totalSharedProfit)
            }
            /**
             * Creator类
             */
            class BreakdownCreator : Parcelable.Creator<Breakdown> {
                /**
                 * 创建实例对象
                 */
                override fun createFromParcel(parcel: Parcel): Breakdown {
                    // The eight reads follow the write order, from currentTotalProfit first to
                    // totalSharedProfit last; readString returns null where null was written, so
                    // nullable fields survive the round trip.
                    return Breakdown(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                        )
                }
                /**
                 * 创建实例数组
                 */
                override fun newArray(size: Int): Array<Breakdown?> {
                    // For example, a size of 3 returns three null slots, which the framework then
                    // fills.
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
