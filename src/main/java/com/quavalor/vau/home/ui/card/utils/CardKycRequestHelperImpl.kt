/*
 * Annotated for the service-provider mechanism, its only method forwards both arguments unchanged
 * to CardKycRequestHelper.
 */
package com.quavalor.vau.home.ui.card.utils

import androidx.appcompat.app.AppCompatActivity
import com.quavalor.spi.annotation.ServiceProvider

@ServiceProvider
class CardKycRequestHelperImpl {

    fun requestHasCompleteAddressInfo(activity: AppCompatActivity?, cardLevel: String?) {
        CardKycRequestHelper.requestHasCompleteAddressInfo(activity, cardLevel)
    }
}
