package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

/**
 * EDD enhanced due diligence const
 */
@Keep
object EddConstants {

    /**
     * Application ID used to access the EDD.
     */
    const val SRC_APP_ID = "YOUR_SRC_APP_ID"

    /**
     * Strategy code for required documents.
     */
    const val STRATEGY_CODE_REQUIRED_DOCUMENT = "ALL018001VDX00001"

    /**
     * Strategy code for order results.
     */
    const val STRATEGY_CODE_ORDER_RESULT = "ALL018001VDX00002"

    /**
     * Reject codes are kept as strings; "0" marks a pass.
     */
    const val REJECT_CODE_PASS = "0"

    /**
     * "1" marks a rejection; any other value matches neither constant.
     */
    const val REJECT_CODE_REJECT = "1"
}
