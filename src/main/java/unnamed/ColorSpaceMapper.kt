/*
 * Maps the BT.2020 HLG and PQ HDR color spaces to Android's named ColorSpace and returns null for
 * anything else.
 */
package unnamed

import android.graphics.ColorSpace

internal object ColorSpaceMapper {
    @JvmStatic
    fun ColorSpace2.toColorSpace(): ColorSpace? {
        return when (this) {
            HdrColorSpaces.bt2020Hlg() -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
            HdrColorSpaces.bt2020Pq() -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
            else -> null
        }
    }
}
