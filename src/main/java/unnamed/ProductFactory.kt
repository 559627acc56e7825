/*
 * "PERP" gets KlineRepositoryImpl and perpetual page keys, while "CFDS" and any other type get
 * KlineDataRepositoryImpl and regular page keys. Both methods match the same strings, so a new
 * type belongs in both.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

object ProductFactory {
    fun createProduct(
        productType: String,
        owner: LifecycleOwner,
        keys: KlineSubscribeKeys
    ): KlineRepository {
        return when (productType) {
            "CFDS" -> KlineDataRepositoryImpl(owner, keys)
            "PERP" -> KlineRepositoryImpl(owner, keys)
            else -> KlineDataRepositoryImpl(owner, keys)
        }
    }

    fun getPresetFor(productType: String): KlineSubscribeKeys = when (productType) {
        "CFDS" -> KlineSubscribeKeys.Companion.getPageKeys()
        "PERP" -> KlineSubscribeKeys.Companion.getPerpetualPageKeys()
        else -> KlineSubscribeKeys.Companion.getPageKeys()
    }
}
