package unnamed

/**
 * Loads the androidx.graphics.path native library when first accessed.
 */
internal sealed class GraphicsPathLoader {

    companion object {
        /**
         * Runs once, when the companion is first initialized, loading the native library.
         */
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
