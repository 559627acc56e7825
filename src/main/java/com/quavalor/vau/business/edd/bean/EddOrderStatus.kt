/*
 * Lists the order states and maps a raw status string back to its constant.
 */
package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

@Keep
enum class EddOrderStatus(private val status: String) {
    /**
     * Waiting for Verification
     */
    PENDING_VERIFICATION("PENDING_VERIFICATION"),

    /**
     * Verification Submitted
     */
    SUBMITTED("SUBMITTED"),

    /**
     * Under Review
     */
    PROCESSING("PROCESSING"),

    /**
     * Verification Completed
     */
    VERIFIED("VERIFIED"),

    /**
     * Verification Failed
     */
    REJECTED("REJECTED"),

    /**
     * Cancelled
     */
    CANCELLED("CANCELLED");


    fun getStatus(): String {
        return this.status
    }
    companion object {
        /**
         * Compares the exact, case-sensitive string against each entry; null, or an unknown value
         * such as "pending_verification", returns null.
         */
        fun findByStatus(status: String?): EddOrderStatus? {
            return EddOrderStatus.entries.find { it.getStatus() == status }
        }

    }

}
