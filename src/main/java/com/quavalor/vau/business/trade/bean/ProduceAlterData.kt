/*
 * Parcelable price-alert record whose string codes are turned into localized labels through the
 * context from ContextHolder. getAlertName picks a message from alertType and direction and puts
 * value into it, and getFrequencyName maps the frequency code to a repeat label. Both methods need
 * ContextHolder to hold a context before they are called. isSelect and enable can be changed, and
 * neither method reads them.
 */
package com.quavalor.vau.business.trade.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.quavalor.vau.language.R
import kotlinx.parcelize.Parcelize
import unnamed.ContextHolder

@Keep
@Parcelize
data class ProduceAlterData(
    val alertType: String? = null,
    val direction: String? = null,
    var enable: String? = null,
    val id: String? = null,
    val value: String? = null,
    val frequency: String? = null,
    val isExecute: String? = null,
    var isSelect: Boolean = false
) : Parcelable {
    // alertType "0"/"1" are price thresholds (direction "0" = buy), "2" and others are percent changes
    fun getAlertName(): String {
        // Any alertType other than "0", "1" or "2", null included, gets the fall-percent message;
        // for "2" with value "5", "5%" is put into the message.
        when (alertType) {
            "0" -> return if (direction == "0") {
                // Only direction "0" gives the buy wording, and any other direction, null
                // included, gives sell; a null value is formatted as the text "null".
                ContextHolder.getContext().getString(R.string.buy_price_rises_above_x, value)
            } else {
                ContextHolder.getContext().getString(R.string.sell_price_rises_above_x, value)
            }

            "1" -> return if (direction == "0") {
                ContextHolder.getContext().getString(R.string.buy_price_falls_to_x, value)
            } else {
                ContextHolder.getContext().getString(R.string.sell_price_falls_to_x, value)
            }

            "2" -> return ContextHolder.getContext()
                .getString(R.string._d_rise_exceeds_x, "$value%")

            else -> return ContextHolder.getContext()
                .getString(R.string._d_fall_exceeds_x, "$value%")
        }
    }

    /**
     * Maps "0" to once only and "1" to once every 24 hours.
     */
    fun getFrequencyName(): String {
        return if (frequency == "0") {
            ContextHolder.getContext().getString(R.string.once_only)
        } else if (frequency == "1") {
            ContextHolder.getContext().getString(R.string.once_every_24h)
        } else {
            // Any other frequency, null included, gives the every-time label.
            ContextHolder.getContext().getString(R.string.every_time)
        }
    }
}
