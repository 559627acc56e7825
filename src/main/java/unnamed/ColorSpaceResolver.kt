package unnamed

import android.graphics.ColorSpace
import android.os.Build
import java.util.function.DoubleUnaryOperator

/**
 * [pr3] → android.graphics.ColorSpace 변환.
 *
 * 이름 있는 색 공간은 android.graphics.ColorSpace.Named로 직접 매핑한다.
 *
 * 그 외에는:
 * 1. API 34+: ss3 변환을 먼저 시도
 * 2. [ijh]이면 TransferParameters(있을 때) 또는 OETF/EOTF 함수로 ColorSpace.Rgb 생성
 * 3. 변환 불가 시 sRGB 폴백
 */
fun pr3.toColorSpace(): ColorSpace = when (this) {
    // Named 직접 매핑
    zs3.G() -> ColorSpace.get(ColorSpace.Named.SRGB)
    // Branches compare with equals in order. The first match wins.
    zs3.p() -> ColorSpace.get(ColorSpace.Named.BT2020)
    zs3.s() -> ColorSpace.get(ColorSpace.Named.BT709)
    zs3.w() -> ColorSpace.get(ColorSpace.Named.DCI_P3)
    zs3.o() -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    zs3.m() -> ColorSpace.get(ColorSpace.Named.ACES)
    zs3.n() -> ColorSpace.get(ColorSpace.Named.ACESCG)
    zs3.t() -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
    zs3.u() -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    zs3.x() -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    zs3.y() -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    zs3.z() -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    zs3.A() -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    zs3.B() -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
    zs3.E() -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    zs3.F() -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
    else -> {
        // API 34+: ss3 변환 시도
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34+, a non-null ss3 result wins, even for ijh instances.
            ss3.a(this)?.let { return it }
        }
        // Any other non-named space silently falls back to sRGB below.
        if (this is ijh) {
            val whitePoint = F().c()

            // TransferParameters가 있으면 Rgb(TransferParameters) 생성자 사용
            val transferParameters = D()?.let { params ->
                ColorSpace.Rgb.TransferParameters(
                    params.a(),
                    params.b(),
                    params.c(),
                    params.d(),
                    params.e(),
                    params.f(),
                    params.g()
                )
            }
            // The parametric transfer curve is preferred. The function-based constructor is used
            // only when D() is null.
            if (transferParameters != null) {
                return ColorSpace.Rgb(f(), C(), whitePoint, transferParameters)
            }

            // 폴백: OETF/EOTF 함수 기반 생성
            val oetf = z()
            val eotf = v()
            // d(0) and c(0) become the Rgb minimum and maximum, so component 0's range applies to
            // every channel.
            return ColorSpace.Rgb(
                f(),
                C(),
                whitePoint,
                DoubleUnaryOperator { oetf(it) },
                DoubleUnaryOperator { eotf(it) },
                d(0),
                c(0)
            )
        }

        // 변환 불가 → sRGB 폴백
        ColorSpace.get(ColorSpace.Named.SRGB)
    }
}
