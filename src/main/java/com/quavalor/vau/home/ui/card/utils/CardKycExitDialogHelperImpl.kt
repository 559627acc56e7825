/*
 * Registers through @ServiceProvider as the KycExitDialogProvider and passes every argument
 * unchanged to CardKycExitDialogHelper.showExitDialog. Code that depends only on the provider
 * interface therefore gets the card-level exit dialog, including its activity checks and tracking.
 */
package com.quavalor.vau.home.ui.card.utils

import android.app.Activity
import com.quavalor.spi.annotation.ServiceProvider
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import unnamed.KycExitDialogProvider

/**
 * KYC退出弹框
 * */
@ServiceProvider
class CardKycExitDialogHelperImpl : KycExitDialogProvider {
    override fun showExitDialog(
        exitDataBean: KycExitDataBean?,
        activity: Activity?,
        onLinkListener: (() -> Unit)?,
        onSingleButtonListener: (() -> Unit)?,
        onStartButtonListener: (() -> Unit)?,
        onEndButtonListener: (() -> Unit)?
    ) {
        CardKycExitDialogHelper.showExitDialog(
            exitDataBean,
            activity,
            onLinkListener,
            onSingleButtonListener,
            onStartButtonListener,
            onEndButtonListener
        )
    }
}
