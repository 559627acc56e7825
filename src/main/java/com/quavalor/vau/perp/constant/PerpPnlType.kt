/*
 * Selects whether profit is shown as an absolute PNL or as a ROI percentage. Its label and
 * description strings are looked up through StringResourceLookup on each access.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup
import unnamed.UserSession

@Keep
enum class PerpPnlType(
    @StringRes private val displayNameRes: Int,
    @StringRes private val descriptionRes: Int,
    val value: Int
) {
    PNL(
        R.string.pnl,
        R.string.set_tp_sl_estimated_pnl,
        0
    ),
    ROI(
        R.string.roi,
        R.string.set_tp_sl_roi_percent,
        1
    );

    val displayName get() =  StringResourceLookup.getString(displayNameRes)

    val description get() =  StringResourceLookup.getString(descriptionRes)

    /**
     * PNL uses the given quote unit, falling back to UserSession's default when it is empty; ROI
     * always returns a percent sign.
     */
    fun getShortName(quoteCoinUnit:String = ""):String{
        return when(this){
            PNL-> if(quoteCoinUnit.isEmpty()) UserSession.getDefaultQuoteCoinUnit() else quoteCoinUnit
            ROI-> "%"
        }
    }

    companion object
}
