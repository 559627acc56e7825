/*
 * Chooses one CredentialProvider for the running Android version. On API 34 and above it tries a
 * PlatformCredentialProvider first and, if the caller allows it, falls back to a provider
 * instantiated from class names listed in the app's own service metadata. On API 33 and below only
 * that metadata fallback is used. When useCachedProviders is true, both lookups skip construction
 * and return the stored primaryProvider or secondaryProvider, and only if it reports itself
 * available.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

public class CredentialProviderLoader(
    private val context: Context,
) {
    public companion object {}

    public var useCachedProviders: Boolean = false

    private var primaryProvider: CredentialProvider? = null
    private var secondaryProvider: CredentialProvider? = null

    /**
     * Collects the CREDENTIAL_PROVIDER_KEY metadata value from each service declared by the app's
     * own package; services with no metadata or no such key add nothing.
     */
    private fun readProviderKeys(context: Context): List<String> {
        val info: PackageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
        )

        return buildList {
            info.services?.forEach {
                it.metaData?.getString(
                    "androidx.credentials.CREDENTIAL_PROVIDER_KEY"
                )?.let { key -> add(key) }
            }
        }
    }

    internal fun selectProvider(
        attemptReloadIfNeeded: Boolean = true,
    ): CredentialProvider? {
        // Example: on API 34 with the platform provider unavailable and attemptReloadIfNeeded
        // false, the result is null without reading any metadata.
        return if (Build.VERSION.SDK_INT >= 34) {
            findPrimaryProvider() ?: if (attemptReloadIfNeeded) {
                findSecondaryProvider()
            } else {
                null
            }
        } else if (Build.VERSION.SDK_INT <= 33) {
            findSecondaryProvider()
        } else {
            null
        }
    }

    private fun instantiateAvailable(
        keys: List<String>,
        context: Context,
    ): CredentialProvider? {
        var resp: CredentialProvider? = null
        // Each key is loaded by reflection through a single Context constructor; any Throwable
        // from loading, casting or construction skips that key. Keys [A, B] with only B available
        // yield B; if both are available the result is null.
        for (i in keys) {
            try {
                val providerClass = Class.forName(
                    i
                ).getConstructor(Context::class.java).newInstance(context)
                        as CredentialProvider
                if (providerClass.isAvailableOnDevice()) {
                    if (resp == null) {
                        resp = providerClass
                    } else {
                        // We want precisely one available provider in the apk: multi-provider
                        // is not supported.
                        return null
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
        return resp
    }

    private fun findPrimaryProvider(): CredentialProvider? {
        if (useCachedProviders) {
            return if (primaryProvider?.isAvailableOnDevice() == true) {
                primaryProvider
            } else {
                null
            }
        }
        // A new platform provider is built on every uncached call.
        val providerPlatform = PlatformCredentialProvider(context)
        return if (providerPlatform.isAvailableOnDevice()) {
            providerPlatform
        } else {
            null
        }
    }

    private fun findSecondaryProvider(): CredentialProvider? {
        if (useCachedProviders) {
            return if (secondaryProvider?.isAvailableOnDevice() == true) {
                secondaryProvider
            } else {
                null
            }
        }
        val providerKeys: List<String> = readProviderKeys(context)
        // An empty key list returns null without any reflection.
        if (providerKeys.isEmpty()) {
            return null
        }
        return instantiateAvailable(providerKeys, context)
    }
}
