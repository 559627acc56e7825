/*
 * Implements a Lab color space on ColorSpace2, where component 0 (L) ranges from 0 to 100 and the
 * others range from −128 to 128. labToXy and labToZ turn Lab into values scaled by the white point
 * from Illuminant: X and Y come back packed in one Long, and Z comes back on its own. xyzToLab
 * goes the other way and passes the clamped Lab values and alpha to ColorConverter.fromLab. Every
 * component is clamped to its range before use.
 */
package unnamed

import kotlin.math.cbrt

class LabColorSpace(
    name: String,
    id: Int
) : ColorSpace2(name, ColorModel.defaultModel(), id) {

    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -128.0f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 100.0f else 128.0f
    }

    override fun labToZ(l: Float, a: Float, b: Float): Float {
        val l1 = if (l < 0.0f) 0.0f else l
        val l2 = if (l1 > 100.0f) 100.0f else l1
        val b1 = if (b < -128.0f) -128.0f else b
        val b2 = if (b1 > 128.0f) 128.0f else b1

        // The a input is ignored here; only L and b decide fz. For example, L=100 and b=0 give
        // fz=1, which takes the cubic branch, so z equals the white point's third component.
        val fz = (l2 + 16.0f) / 116.0f - b2 * 0.005f
        val z = if (fz > 0.20689656f) fz * fz * fz else 0.12841855f * (fz - 0.13793103f)
        return z * Illuminant.whitePoint().get(2)
    }

    override fun labToXy(l: Float, a: Float, b: Float): Long {
        val clampedL = if (l < 0.0f) 0.0f else l
        val l1 = if (clampedL > 100.0f) 100.0f else clampedL
        val clampedA = if (a < -128.0f) -128.0f else a
        val a1 = if (clampedA > 128.0f) 128.0f else clampedA

        // fy depends only on L, and fx adds a. For example, L=100 and a=0 give fx=fy=1, so the
        // result holds the white point's first two components.
        val fy = (l1 + 16.0f) / 116.0f
        val fx = fy + a1 * 0.002f

        val fx3: Float = if (fx > 0.20689656f) (fx * fx * fx) else (fx - 0.13793103f) * 0.12841855f
        val fy3: Float = if (fy > 0.20689656f) (fy * fy * fy) else (fy - 0.13793103f) * 0.12841855f

        val wpX = Illuminant.whitePoint().get(0)
        val wpY = Illuminant.whitePoint().get(1)

        val xFinal = fx3 * wpX
        val yFinal = fy3 * wpY

        // x in the high 32 bits, y in the low 32 bits
        val xBits = xFinal.toRawBits().toLong()
        // The low half is masked because toLong sign-extends a negative float's bits, which would
        // otherwise overwrite x in the high half.
        val yBits = yFinal.toRawBits().toLong()
        return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
    }

    override fun xyzToLab(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace2): Long {
        val wpX = Illuminant.whitePoint().get(0)
        val wpY = Illuminant.whitePoint().get(1)
        val wpZ = Illuminant.whitePoint().get(2)

        val xNorm = x / wpX
        val yNorm = y / wpY
        val zNorm = z / wpZ

        // Each component is first divided by the white point, then goes through a cube root above
        // the threshold and a linear segment below it.
        val f0: Float = if (xNorm > 0.008856452f) cbrt(xNorm) else xNorm * 7.787037f + 0.13793103f
        val f1: Float = if (yNorm > 0.008856452f) cbrt(yNorm) else yNorm * 7.787037f + 0.13793103f
        val f2: Float = if (zNorm > 0.008856452f) cbrt(zNorm) else zNorm * 7.787037f + 0.13793103f

        // For example, an input equal to the white point gives f0=f1=f2=1, so L=100 and a=b=0.
        val l = 116.0f * f1 - 16.0f
        val a = (f0 - f1) * 500.0f
        val b = (f1 - f2) * 200.0f

        val lClamped = if (l < 0.0f) 0.0f else l
        val l2 = if (lClamped > 100.0f) 100.0f else lClamped
        val a2 = if (a < -128.0f) -128.0f else a
        val a3 = if (a2 > 128.0f) 128.0f else a2
        val b2 = if (b < -128.0f) -128.0f else b
        val b3 = if (b2 > 128.0f) 128.0f else b2

        return ColorConverter.fromLab(l2, a3, b3, alpha, colorSpace)
    }

    companion object
}
