/*
 * Lets OkHttp resolve host names through DnsResolver.resolve.
 */
package com.quavalor.vau.common.net

import androidx.annotation.Keep
import java.net.InetAddress
import okhttp3.Dns
import unnamed.DnsResolver

@Keep
class CustomDNS : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        // Results and exceptions pass to OkHttp unchanged.
        return DnsResolver.resolve(hostname)
    }
}
