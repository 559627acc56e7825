/*
 * Maps each ProbeResult value to an Int status code from 0 to 6 while stepping two shared counters
 * and throwing on certain parities. toStatusCodeChecked adds one counter step before the mapping
 * and one after it.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.NoWhenBranchMatchedException

internal object ValueConverter {

    @JvmField
    var alphaSlot = 0

    @JvmField
    var alphaSlot2 = 1

    @JvmStatic
    fun toStatusCode(result: ProbeResult): Int {
        val betaSlot = alphaSlot
        val gammaSlot = (betaSlot or 0x4F) shl 1
        val deltaSlot = gammaSlot - (betaSlot xor 0x4F)
        alphaSlot2 = deltaSlot.rem(128)
        if (deltaSlot.rem(2) == 0) {
            result == ProbeResult.CancelledResult
            throw NullPointerException()
        }
        if (result == ProbeResult.CancelledResult) {
            // alphaSlot is even here, so alphaSlot + 31 is odd and 0 is returned.
            val epsilonSlot = alphaSlot
            alphaSlot2 = (epsilonSlot + 31).rem(128)
            if ((epsilonSlot + 31).rem(2) == 0) {
                throw ArithmeticException()
            }
            return 0
        } else if (result == ProbeResult.TimeoutResult) {
            val betaSlot = alphaSlot
            val gammaSlot = betaSlot and 0x2B
            val deltaSlot = betaSlot or 0x2B
            alphaSlot2 = (gammaSlot + deltaSlot).rem(128)
            return 1
        } else if (result == ProbeResult.FailedResult) {
            // alphaSlot + 117 and alphaSlot + 69 are both odd here, so Failed returns 2.
            val betaSlot = alphaSlot
            val gammaSlot = betaSlot or 0x75
            val deltaSlot = gammaSlot shl 1
            val epsilonSlot = betaSlot xor 0x75
            val zetaSlot = deltaSlot - epsilonSlot
            alphaSlot2 = zetaSlot.rem(128)
            val statusCode = if (zetaSlot.rem(2) != 0) 2 else 3
            val etaSlot = betaSlot + 69
            alphaSlot2 = etaSlot.rem(128)
            if (etaSlot.rem(2) == 0) throw NullPointerException()
            return statusCode
        } else if (result == ProbeResult.UnavailableResult) {
            // These bitwise steps sum to alphaSlot2 + 7, which is even for an odd alphaSlot2, so 3
            // is returned.
            val betaSlot = alphaSlot2
            val gammaSlot = betaSlot and 7
            val deltaSlot = betaSlot or 7
            val epsilonSlot = gammaSlot shl 1
            val zetaSlot = deltaSlot xor gammaSlot
            val etaSlot = epsilonSlot + zetaSlot
            alphaSlot = etaSlot.rem(128)
            if (etaSlot.rem(2) != 0) throw ArithmeticException()
            return 3
        } else if (result == ProbeResult.SkippedResult) {
            val betaSlot = alphaSlot
            val gammaSlot = (betaSlot + 25).rem(128)
            alphaSlot2 = gammaSlot
            val deltaSlot = gammaSlot or 0xB
            val epsilonSlot = deltaSlot shl 1
            val zetaSlot = gammaSlot xor 0xB
            val etaSlot = epsilonSlot - zetaSlot
            alphaSlot = etaSlot.rem(128)
            return 4
        } else if (result == ProbeResult.PendingResult) {
            // The steps equal alphaSlot2 + 125, which is even here, so Pending returns 5.
            val betaSlot = alphaSlot2
            val gammaSlot = betaSlot or 0x7D
            val deltaSlot = gammaSlot shl 1
            val epsilonSlot = betaSlot xor 0x7D
            val zetaSlot = deltaSlot - epsilonSlot
            alphaSlot = zetaSlot.rem(128)
            return if (zetaSlot.rem(2) != 0) 2 else 5
        } else if (result == ProbeResult.SuccessResult) {
            val betaSlot = alphaSlot2
            val gammaSlot = betaSlot + 69
            alphaSlot = gammaSlot.rem(128)
            return 6
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Sets alphaSlot2 to alphaSlot + 77 before mapping and alphaSlot to alphaSlot2 + 91 after it,
     * both modulo 128. It throws ArithmeticException when that last sum is odd, and the sum
     * depends on the branch toStatusCode took.
     */
    @JvmStatic
    fun toStatusCodeChecked(result: ProbeResult): Int {
        alphaSlot2 = (alphaSlot + 77).rem(128)
        val statusCode = toStatusCode(result)
        val betaSlot = alphaSlot2
        val gammaSlot = betaSlot and 0x5B
        val deltaSlot = betaSlot xor 0x5B
        val epsilonSlot = gammaSlot shl 1
        val zetaSlot = epsilonSlot + deltaSlot
        alphaSlot = zetaSlot.rem(128)
        if (zetaSlot % 2 != 0) throw ArithmeticException()
        return statusCode
    }
}
