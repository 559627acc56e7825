package unnamed

import android.os.Bundle

/**
 * Password credential type data carried in a [Bundle].
 *
 * @param data the data in [Bundle] format
 */
class p65
private constructor(
    data: Bundle,
) : BundleBase("android.credentials.TYPE_PASSWORD_CREDENTIAL", data) {

    // The no-argument form starts from an empty Bundle.
    constructor() : this(Bundle())

    companion object {

        /** Creates a [p65] from the given [Bundle]. */
        fun a(bundle: Bundle): p65 {
            // Wraps the given Bundle as is, without checking its contents.
            return p65(bundle)
        }
    }
}
