/*
 * Extension helpers for TextStyle: merge overlays only the specified arguments onto this style and
 * returns the same instance when nothing would change, and withDensity fills unset fields with
 * defaults and resolves the decoration for a layout direction. mergeShadow combines the
 * paragraph-style part and prefers whichever side is non-null.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.TextStyle

/**
 * Unspecified TextUnit, substituted in withDensity when a line height has raw type 0.
 */
val unsetLong: TextUnit = TextUnit.Unspecified

/**
 * Returns the other side when either is null, so two nulls yield null; only when both exist does
 * baseParagraphStyle.merge combine them.
 */
fun TextStyle.mergeShadow(shadow: PlatformParagraphStyle?): PlatformParagraphStyle? {
    if (baseParagraphStyle == null) {
        return shadow
    }
    if (shadow == null) {
        return baseParagraphStyle
    }
    return baseParagraphStyle.merge(shadow)
}

/**
 * Each argument left at its unset marker (Unspecified, Default, null, or raw type 0) keeps this
 * style's value; any other value overrides it.
 */
fun TextStyle.merge(
    fontStyle: FontStyle,
    textDecoration: TextDecoration,
    lineHeight: TextUnit,
    textIndent: TextIndent?,
    shadow: PlatformParagraphStyle?,
    fontFamily: FontFamily?,
    textAlign: TextAlign,
    textDirection: TextDirection,
    lineHeightStyle: LineHeightStyle?,
): TextStyle {
    // A raw type of 0 marks an unspecified line height.
    if ((fontStyle == FontStyle.Unspecified || fontStyle == this.fontStyle) &&
        (lineHeight.rawType == 0L || lineHeight == this.lineHeight) &&
        (textIndent == null || textIndent == this.textIndent) &&
        (textDecoration == TextDecoration.Unspecified || textDecoration == this.textDecoration) &&
        (shadow == null || shadow == this.baseParagraphStyle) &&
        (fontFamily == null || fontFamily == this.fontFamily) &&
        (textAlign == TextAlign.Default || textAlign == this.textAlign) &&
        (textDirection == TextDirection.Default || textDirection == this.textDirection) &&
        (lineHeightStyle == null || lineHeightStyle == this.lineHeightStyle)
    ) {
        // Avoids building a new style when every argument is unset or equal to the current value.
        return this
    }

    // Reaching here means some field differs, yet each unset argument still falls back to this
    // style individually.
    val finalLineHeight = if (lineHeight.rawType == 0L) {
        this.lineHeight
    } else {
        lineHeight
    }
    val finalTextIndent = if (textIndent == null) {
        this.textIndent
    } else {
        textIndent
    }
    val finalFontStyle = if (fontStyle == FontStyle.Unspecified) {
        this.fontStyle
    } else {
        fontStyle
    }
    val finalTextDecoration = if (textDecoration == TextDecoration.Unspecified) {
        this.textDecoration
    } else {
        textDecoration
    }
    // Unlike the other fields, the shadow is merged rather than replaced: with both present the
    // result is baseParagraphStyle.merge(shadow).
    val finalShadow = mergeShadow(shadow)
    val finalFontFamily = if (fontFamily == null) {
        this.fontFamily
    } else {
        fontFamily
    }
    val finalTextAlign = if (textAlign == TextAlign.Default) {
        this.textAlign
    } else {
        textAlign
    }
    // Default means keep the current direction; resolving it to Fallback happens in withDensity.
    val finalTextDirection = if (textDirection == TextDirection.Default) {
        this.textDirection
    } else {
        textDirection
    }
    val finalLineHeightStyle = if (lineHeightStyle == null) {
        this.lineHeightStyle
    } else {
        lineHeightStyle
    }

    return TextStyle(
        fontStyle = finalFontStyle,
        textDecoration = finalTextDecoration,
        lineHeight = finalLineHeight,
        textIndent = finalTextIndent,
        baseParagraphStyle = finalShadow,
        fontFamily = finalFontFamily,
        textAlign = finalTextAlign,
        textDirection = finalTextDirection,
        lineHeightStyle = finalLineHeightStyle,
    )
}

/**
 * Replaces unset values with their defaults and resolves the text decoration for the given layout direction.
 */
fun TextStyle.withDensity(layoutDirection: LayoutDirection): TextStyle = TextStyle(
    fontStyle = if (fontStyle == FontStyle.Unspecified) FontStyle.Default else fontStyle,
    textDecoration = LayoutDirectionConverter.resolveTextDecoration(layoutDirection, textDecoration),
    lineHeight = if (lineHeight.rawType == 0L) unsetLong else lineHeight,
    textIndent = textIndent ?: TextIndent.Default,
    baseParagraphStyle = baseParagraphStyle,
    fontFamily = fontFamily,
    textAlign = if (textAlign == (TextAlign.Default)) TextAlign.Fallback else textAlign,
    textDirection = if (textDirection == TextDirection.Default) TextDirection.Fallback else textDirection,
    lineHeightStyle = lineHeightStyle ?: LineHeightStyle.Default,
)
