/*
 * Holds one price alert as parcelable strings and turns its codes into localized display text.
 * getAlertName picks a message by productType, then alertType and, for non-PERP products,
 * direction, inserting value with a percent sign for change alerts; getFrequencyName maps
 * frequency codes to wording. Both read strings through the context from AppHolder, so that
 * context must be available when they are called.
 */
package com.quavalor.vau.business.trade.bean.alter

import android.os.Parcelable

import androidx.annotation.Keep

import com.quavalor.vau.business.data.PriceAlertProductType
import com.quavalor.vau.language.R

import kotlinx.parcelize.Parcelize

import unnamed.AppHolder

@Keep
@Parcelize
data class ProduceAlterDataWrap(
    val alertType: String? = null,
    val direction: String? = null,
    var enable: String? = null,
    val id: String? = null,
    val value: String? = null,
    val frequency: String? = null,
    var isExecute: String? = null,
    var isSelect: Boolean = false,//是否选中
    var productType: PriceAlertProductType = PriceAlertProductType.CFDS
) : Parcelable {

    /**
     * Any alertType other than "0", "1" or "2", including null, falls to the last branch; for
     * example alertType "2" with value "5" passes "5%" into the format.
     */
    fun getAlertName(): String {
        // Only PERP uses the last-price and 24-hour wording; every other product type, including
        // the default CFDS, takes the buy/sell branch below.
        return if (productType == PriceAlertProductType.PERP) {
            when (alertType) {
                "0" -> {
                    AppHolder.getAppContext().getString(R.string.last_price_rises_above_price, value)
                }
                "1" -> {
                    AppHolder.getAppContext()
                        .getString(R.string.last_price_drops_to_price, value)
                }
                "2" -> {
                    AppHolder.getAppContext()
                        .getString(R.string.twenty_four_hour_is_over, "${value}%")
                }
                else -> {
                    AppHolder.getAppContext()
                        .getString(R.string.twenty_four_hour_change_is_under_value, "${value}%")
                }
            }
        } else {
            when (alertType) {
                "0" -> {
                    // Only direction "0" picks the buy wording; "1", null or any other value gives
                    // the sell wording.
                    if (direction == "0") {
                        AppHolder.getAppContext().getString(R.string.buy_price_rises_above_x, value)
                    } else {
                        AppHolder.getAppContext()
                            .getString(R.string.sell_price_rises_above_x, value)
                    }
                }
                "1" -> {
                    if (direction == "0") {
                        AppHolder.getAppContext().getString(R.string.buy_price_falls_to_x, value)
                    } else {
                        AppHolder.getAppContext().getString(R.string.sell_price_falls_to_x, value)
                    }
                }
                "2" -> {
                    AppHolder.getAppContext()
                        .getString(R.string._1d_rise_exceeds_x, "${value}%")
                }
                else -> {
                    AppHolder.getAppContext()
                        .getString(R.string._1d_fall_exceeds_x, "${value}%")
                }
            }
        }
    }

    fun getFrequencyName(): String {
        // A null frequency or any code other than "0" or "1" reads as every time.
        return when (frequency) {
            "0" -> {
                AppHolder.getAppContext().getString(R.string.once_only)
            }
            "1" -> {
                AppHolder.getAppContext().getString(R.string.once_every_24h)
            }
            else -> {
                AppHolder.getAppContext().getString(R.string.every_time)
            }
        }
    }

}
