/*
 * Reports whether any network known to the connectivity manager carries a VPN transport, wrapped
 * in a Result2. checkAllNetworks resolves a Context through NetworkHelper.dispatch with the owner
 * and checks ACCESS_NETWORK_STATE. A denied permission can end in a failure holding
 * PERMISSION_MISSING. Otherwise the method gathers the capabilities of each network and succeeds
 * with true when at least one has TRANSPORT_VPN. invoke runs the check as a plain function value,
 * and both methods step the shared companion counters lastStep and currentStep modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

internal class AllNetworksVpnCheck(private val owner: NetworkHelper) : () -> Any {

    fun checkAllNetworks(): Result2<Boolean, NetworkHelper.AllNetworksVpn.VpnStatusHolder> {
        currentStep = (lastStep + 117) % 128
        val first = SourceItem.nextValue()
        val second = SourceItem.nextValue()
        val permission = ContextCompat.checkSelfPermission(
            NetworkHelper.dispatch(
                -548505908,
                first,
                arrayOf<Any?>(owner),
                SourceItem.nextValue(),
                SourceItem.nextValue(),
                548505908,
                second
            ) as Context,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
        val denied = if (permission != PackageManager.PERMISSION_GRANTED) {
            val round = lastStep + 109
            currentStep = round % 128
            round % 2 != 0
        } else {
            false
        }
        if (denied) {
            return Result2Failure(NetworkHelper.AllNetworksVpn.VpnStatusHolder.PERMISSION_MISSING)
        }

        // Null entries from allNetworks are dropped first. mapNotNull then drops networks whose
        // capabilities lookup returns null, so the VPN scan only sees networks with known
        // capabilities.
        val capabilities = NetworkHelper.connectivityManager(owner).allNetworks.filterNotNull().mapNotNull {
            val round = currentStep + 113
            lastStep = round % 128
            if (round % 2 != 0) {
                NetworkHelper.connectivityManager(owner).getNetworkCapabilities(it)
                throw NullPointerException()
            }
            val networkCapabilities = NetworkHelper.connectivityManager(owner).getNetworkCapabilities(it)
            if (networkCapabilities != null) {
                lastStep = (currentStep + 27) % 128
            }
            networkCapabilities
        }

        val hasVpn = capabilities.any {
            lastStep = (currentStep + 93) % 128
            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
        if (hasVpn) {
            currentStep = (lastStep + 117) % 128
        }

        // An empty capabilities list makes any() return false, so no networks gives a success
        // holding false, not a failure.
        val result: Result2<Boolean, NetworkHelper.AllNetworksVpn.VpnStatusHolder> = Result2Success(hasVpn)
        lastStep = (currentStep + 121) % 128
        return result
    }

    override fun invoke(): Any {
        val round = currentStep + 37
        lastStep = round % 128
        val parity = round % 2
        val result = checkAllNetworks()
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    companion object {
        // State counters stepped through the check.
        @JvmField
        var lastStep = 0

        @JvmField
        var currentStep = 1
    }
}
