package unnamed

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address

/**
 * 网络工具: the device's address on the active network, as the request headers and signatures
 * send it.
 */
object NetworkUtils {

    /**
     * The first IPv4 address of the active network that is not a loopback address, e.g.
     * "192.168.1.23"; null when there is no active network or it has no such address.
     */
    @JvmStatic
    fun getIpAddress(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return null
        val linkProperties = connectivityManager.getLinkProperties(network) ?: return null
        return linkProperties.linkAddresses
            .map { it.address }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress
    }
}
