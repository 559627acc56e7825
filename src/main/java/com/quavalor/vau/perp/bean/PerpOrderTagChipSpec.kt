package com.quavalor.vau.perp.bean

import android.content.res.Resources
import androidx.annotation.Keep
import com.quavalor.vau.language.R
import java.io.Serializable
import unnamed.OrderRole

/**
 * Order tag chip model: a label plus the role used to colour it.
 */
@Keep
data class PerpOrderTagChipSpec(val label: String, val role: OrderRole) : Serializable {

    /**
     * The label is resolved once and stored as plain text, so an existing spec keeps its language
     * after a locale change.
     */
    companion object {

        /**
         * Build the default `Perp` chip spec with the [OrderRole.NEUTRAL] role.
         *
         * @param resources Android resources used to resolve the localised "Perp" tag label.
         */
        fun createDefault(resources: Resources): PerpOrderTagChipSpec = PerpOrderTagChipSpec(
            resources.getString(R.string.perp),
            OrderRole.NEUTRAL,
        )

    }

}
