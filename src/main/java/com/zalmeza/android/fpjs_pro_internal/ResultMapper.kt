/*
 * Turns each ProbeResult into a fixed status code from 0 to 3.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper {

    @JvmStatic
    fun resolveStatus(result: ProbeResult): Int = mapStatus(result)

    @JvmStatic
    fun mapStatus(result: ProbeResult): Int = when (result) {
        ProbeResult.Unsupported -> 0
        ProbeResult.Failed -> 1
        ProbeResult.Fast -> 2
        ProbeResult.Ready -> 3
    }
}
