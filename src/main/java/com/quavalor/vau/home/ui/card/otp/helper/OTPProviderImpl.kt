/*
 * Adapts OTPHelper to the OTPSrcIdCallback interface and is marked with @ServiceProvider. Only
 * handleGetSrcIdResult overrides the interface; the other two methods are extra public entry
 * points with the same pass-through behaviour.
 */
package com.quavalor.vau.home.ui.card.otp.helper

import com.quavalor.spi.annotation.ServiceProvider
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import unnamed.OTPSrcIdCallback

/**
 * Annotation imported from com.quavalor.spi; this class holds no state and forwards every call to
 * OTPHelper.
 */
@ServiceProvider
class OTPProviderImpl : OTPSrcIdCallback {
    /**
     * Returns OTPHelper's Boolean unchanged, so whatever that value means for failure handling is
     * decided there; code and message may be null.
     */
    fun handleGetSrcIdFailed(
        code: String?,
        message: String?
    ): Boolean =
        OTPHelper.handleGetSrcIdFailed(code, message)

    /**
     * Takes the outcome code together with the success data in one call, leaving OTPHelper to
     * choose the path; businessId is non-null here but nullable in handleGetSrcIdSuccess.
     */
    override fun handleGetSrcIdResult(
        code: String?,
        srcId: String?,
        nextVerifyList: List<String>?,
        message: String?,
        businessId: String,
        eventType: String
    ) {
        OTPHelper.handleGetSrcIdResult(
            code,
            srcId,
            nextVerifyList,
            message,
            businessId,
            eventType
        )
    }

    fun handleGetSrcIdSuccess(
        srcId: String?,
        nextVerifyList: List<String>?,
        businessId: String?,
        eventType: String
    ) {
        OTPHelper.handleGetSrcIdSuccess(
            srcId,
            nextVerifyList,
            businessId,
            eventType
        )
    }

}
