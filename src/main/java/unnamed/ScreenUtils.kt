/*
 * Gives the screen size in pixels from DensityUtils under several names. The instance and
 * companion forms return the same values.
 */
package unnamed

/**
 * 屏幕尺寸：the screen's width and height in pixels.
 */
class ScreenUtils private constructor() {

    fun screenHeight(): Int = getScreenHeight()

    companion object {

        val instance: ScreenUtils by lazy { ScreenUtils() }

        fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

        fun getScreenHeight(): Int = DensityUtils.getScreenHeight()

        fun screenWidth(): Int = getScreenWidth()

        fun screenHeight(): Int = getScreenHeight()

        // Without JvmName, this getter's JVM name getScreenWidth would clash with the function
        // getScreenWidth above.
        @get:JvmName("screenWidthValue")
        val screenWidth: Int
            get() = getScreenWidth()
    }
}
