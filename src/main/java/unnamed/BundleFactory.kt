package unnamed

import android.os.Bundle

/**
 * Bundles for intents and tracked events: empty, or filled from key-value pairs as
 * androidx.core's bundleOf fills them.
 */
object BundleFactory {

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun newBundle(): Bundle = Bundle()
}
