/*
 * Loads native library fp once, on first read, and caches whether that succeeded; link errors and
 * exceptions yield false.
 */
package com.zalmeza.android.fpjs_pro_internal

object NativeLibraryHolder {
    @JvmField
    val libraryLoaded: Lazy<Boolean> = lazy {
        try {
            System.loadLibrary("fp")
        } catch (ignored: UnsatisfiedLinkError) {
            return@lazy false
        } catch (ignored: Exception) {
            return@lazy false
        }

        true
    }

    @JvmStatic
    val isLibraryLoaded: Boolean get() = libraryLoaded.value
}
