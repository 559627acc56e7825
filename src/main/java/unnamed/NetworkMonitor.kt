/*
 * Tracks the device's default network by its handle and calls onNetworkChange when the default
 * moves to a different network or the tracked one is lost.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class NetworkMonitor(
	private val onNetworkChange: () -> Unit,
) {

	private var networkCallback: ConnectivityManager.NetworkCallback? = null
	private var connectivityManager: ConnectivityManager? = null

	@Volatile
	private var activeNetworkHandle: Long = -1L

	fun register(context: Context) {
		// Repeat calls do nothing once registered; if registration threw, the fields stay null and
		// a later call retries.
		if (networkCallback != null) return
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
			?: return
		// Seeded with the current default so an onAvailable for that same network fires no change.
		activeNetworkHandle = cm.activeNetwork?.networkHandle ?: -1L
		val callback = object : ConnectivityManager.NetworkCallback() {
			override fun onAvailable(network: Network) {
				val handle = network.networkHandle
				if (activeNetworkHandle == handle) return
				activeNetworkHandle = handle
				onNetworkChange()
			}

			override fun onLost(network: Network) {
				val handle = network.networkHandle
				if (activeNetworkHandle != handle) return
				activeNetworkHandle = -1L
				onNetworkChange()
			}
		}
		try {
			cm.registerDefaultNetworkCallback(callback)
			connectivityManager = cm
			networkCallback = callback
		} catch (e: Exception) {
			Logger4.logThrowable(e)
		}
	}

	companion object
}
