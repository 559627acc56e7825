package unnamed

import android.graphics.Typeface
import android.os.Build

/**
 * 폰트 합성 헬퍼
 */
internal object FontSynthesisHelper {

    /**
     * 폰트 합성을 적용합니다.
     *
     * @param styleFlags 텍스트 스타일 플래그
     * @param typeface 기본 Typeface (android.graphics.Typeface로 캐스트 필요)
     * @param requestedFont 폰트 (weight + style)
     * @param fontWeight 폰트 weight
     * @param fontStyle 폰트 스타일
     * @return 합성된 Typeface
     */
    fun synthesize(
        styleFlags: Int,
        typeface: Any,
        requestedFont: jq7,
        fontWeight: tr7,
        fontStyle: nr7
    ): Any {
        // Inputs that are not a Typeface come back unchanged.
        if (typeface !is Typeface) return typeface

        // Weight is faked only when flags allow it, the weights differ, the target reaches
        // fq.a(tr7) and the loaded font is below it.
        val shouldSynthesizeWeight = or7.h(styleFlags) &&
            (requestedFont.b() != fontWeight) &&
            (fontWeight >= fq.a(tr7)) &&
            (requestedFont.b() < fq.a(tr7))

        // Italic is faked only when flags allow it and the requested style differs from the loaded
        // font's style.
        val shouldSynthesizeItalic = or7.g(styleFlags) &&
            !nr7.f(fontStyle, requestedFont.c())

        // With nothing to synthesize, the same instance is returned.
        if (!shouldSynthesizeItalic && !shouldSynthesizeWeight) {
            return typeface
        }

        // Typeface.create(Typeface, int) takes only a style constant, so below P weight collapses
        // to the flag from fq.b.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val finalStyle = fq.b(
                shouldSynthesizeWeight,
                shouldSynthesizeItalic &&
                    nr7.f(fontStyle, nr7.a())
            )
            Typeface.create(typeface, finalStyle)
        } else {
            val finalWeight = if (shouldSynthesizeWeight) {
                fontWeight.p()
            } else {
                // Without synthesis, the loaded font's own weight and style are kept.
                requestedFont.b().p()
            }
            val finalItalic = if (shouldSynthesizeItalic) {
                nr7.f(fontStyle, nr7.a())
            } else {
                nr7.f(requestedFont.c(), nr7.a())
            }
            e0m.a(typeface, finalWeight, finalItalic)
        }
    }
}
