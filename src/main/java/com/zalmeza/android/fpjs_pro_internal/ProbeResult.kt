/*
 * A closed set of singleton outcomes for a probe; because the class is sealed, exhaustive when
 * expressions over it must handle all seven cases.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class ProbeResult {
    object SuccessResult : ProbeResult()
    object SkippedResult : ProbeResult()
    object UnavailableResult : ProbeResult()
    object FailedResult : ProbeResult()
    object TimeoutResult : ProbeResult()
    object PendingResult : ProbeResult()
    object CancelledResult : ProbeResult()
}
