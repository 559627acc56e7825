/*
 * Lists the device's network interfaces as name-and-up-flag records when invoked as a function.
 * Each interface is read inside its own try block, so one whose state cannot be read is left out
 * while the rest are kept. The companion counters are shared by every instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.net.NetworkInterface
import java.util.Collections

private class InterfaceLister(
    private val owner: NetworkInterfaceCollector,
) : () -> List<NetworkInterfaceCollector.InterfaceInfo> {
    override fun invoke(): List<NetworkInterfaceCollector.InterfaceInfo> {
        state = (counter + 33) % 128
        val l = listInterfaces()
        val next = counter + 77
        state = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return l
    }

    private fun listInterfaces(): List<NetworkInterfaceCollector.InterfaceInfo> {
        // The platform enumeration is copied into a list and passed through k0 before iteration.
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).k0()
        val list = ArrayList<NetworkInterfaceCollector.InterfaceInfo>()
        val iterator = interfaces.iterator()
        counter = (state + 33) % 128
        while (iterator.hasNext()) {
            val nic = iterator.next()
            // A failing interface becomes a failure entry and is skipped below.
            val measured: MeasurementState<NetworkInterfaceCollector.InterfaceInfo, Throwable> = try {
                val info = NetworkInterfaceCollector.InterfaceInfo(nic.name, nic.isUp)
                val lastState = state
                counter = ((lastState xor 0x5f) + ((lastState and 0x5f) shl 1)) % 128
                MeasurementSuccess(info)
            } catch (e: Throwable) {
                MeasurementFailure(e)
            }
            // Only a non-null result is added, so the output keeps interface order minus entries
            // that yield the null default.
            val info = MeasurementStates.getOrDefault(measured, null)
            if (info != null) {
                val lastState = state
                val next = (lastState xor 0x51) + ((lastState and 0x51) shl 1)
                counter = next % 128
                if (next % 2 != 0) {
                    list.add(info)
                    throw NullPointerException()
                }
                list.add(info)
            }
        }
        return list
    }

    companion object {
        // Branch counters; their parity picks the paths taken above.
        @JvmField
        var counter = 0
        @JvmField
        var state = 1
    }
}
