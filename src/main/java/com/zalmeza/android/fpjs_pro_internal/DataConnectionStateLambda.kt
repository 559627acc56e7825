/*
 * Reads the mobile data connection state through a zero-argument function. invoke delegates to
 * readDataState. readDataState gets the host's TelephonyManager from ServiceHost.dispatch and
 * translates its integer dataState into a ProbeResult. Codes -1 through 5 each have their own
 * result.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.DispatchSalt
import kotlin.jvm.internal.Lambda

internal class DataConnectionStateLambda(private val host: ServiceHost) :
    Lambda<ProbeResult>(0), Function0<ProbeResult> {

    override fun invoke(): ProbeResult = readDataState()

    fun readDataState(): ProbeResult {
        // This first salt value goes into the fourth dispatch argument. Fresh DispatchSalt values
        // fill the second, third and fifth slots.
        val salt = DispatchSalt.next()
        // Obtains the host's TelephonyManager through the dispatcher
        val telephonyManager = ServiceHost.dispatch(
            756340061,
            DispatchSalt.next(),
            DispatchSalt.next(),
            salt,
            DispatchSalt.next(),
            -756340060,
            arrayOf<Any?>(host),
        ) as TelephonyManager
        // For example, a dataState of 2 gives Connected. A code such as 6 is not listed, so it
        // throws a plain Exception that callers must handle.
        return when (telephonyManager.dataState) {
            -1 -> ProbeResult.Unknown
            0 -> ProbeResult.Disconnected
            1 -> ProbeResult.Connecting
            2 -> ProbeResult.Connected
            3 -> ProbeResult.Suspended
            4 -> ProbeResult.Disconnecting
            5 -> ProbeResult.HandoverInProgress
            else -> throw Exception()
        }
    }
}
