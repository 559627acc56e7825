/*
 * Builds QuoteState text styles. copyTextStyle overlays optional overrides onto an existing style
 * and returns that same instance when nothing would change. withDefaults fills each unspecified
 * field with a fixed default. Both build the result with a null in the same constructor slot,
 * right after text indent. The file-level defaults are created once, when this file's class is
 * first loaded.
 */
package unnamed

// 默认字号 14sp
private val DefaultFontSize = TextUnitFactory.sp(14)

// 默认字间距 0
private val ZeroLetterSpacing = TextUnitFactory.sp(0)

// 背景色未指定时使用的颜色
private val DefaultColor = ColorValues.backgroundDefault()

// 文本颜色未指定时使用的颜色
private val DefaultBackground = ColorValues.foregroundDefault()

// 文本前景未指定时使用的前景样式
private val DefaultTextMeasure = ForegroundStyle.fromColor(DefaultBackground)

/**
 * 按参数覆盖 [style] 的属性，未指定的参数沿用 [style] 的值；没有任何变化时直接返回 [style]。
 *
 * 颜色类参数以 16L 表示未指定，字号与字间距以原始类型为 0 表示未指定。
 */
fun copyTextStyle(
    style: QuoteState,
    color: Long,
    brush: Brush?,
    alpha: Float,
    fontSize: Long,
    textDecoration: TextDecoration?,
    fontWeight: FontWeight?,
    fontStyle: LineStyleFlags?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: HintLocales?,
    background: Long,
    shadow: LocaleList?,
    textIndent: TextIndent?,
    platformStyle: DrawStyle?,
    lineHeightStyle: BaseComponent?,
): QuoteState {
    // 所有参数均未指定或与当前值相同时直接返回当前实例，避免不必要的创建
    val needCopy = !((TextUnitValue.rawType(fontSize) == 0L || TextUnitValue.isSame(fontSize, style.fontSize)) &&
            (brush != null || color == 16L || ColorValues.isSame(color, style.foreground.color)) &&
            (fontWeight == null || fontWeight == style.fontWeight) &&
            (textDecoration == null || textDecoration == style.textDecoration) &&
            (fontFamily == null || fontFamily === style.fontFamily) &&
            (TextUnitValue.rawType(letterSpacing) == 0L || TextUnitValue.isSame(letterSpacing, style.letterSpacing)) &&
            (shadow == null || shadow == style.shadow) &&
            brush == style.foreground.brush &&
            (brush == null || alpha == style.foreground.alpha) &&
            (fontStyle == null || fontStyle == style.fontStyle) &&
            (fontFeatureSettings == null || fontFeatureSettings == style.fontFeatureSettings) &&
            (baselineShift == null || baselineShift == style.baselineShift) &&
            (textGeometricTransform == null || textGeometricTransform == style.textGeometricTransform) &&
            (localeList == null || localeList == style.localeList) &&
            (background == 16L || ColorValues.isSame(background, style.background)) &&
            (textIndent == null || textIndent == style.textIndent) &&
            (lineHeightStyle == null || lineHeightStyle == style.lineHeightStyle))
    // Example: with brush null, color 16L and every other argument unspecified, style comes back
    // only if style.foreground.brush is also null. If style has a brush, a new QuoteState is
    // built.
    if (!needCopy) return style

    // 有画笔时使用画笔与透明度，否则使用颜色，再与当前前景样式合并
    val newForeground = if (brush != null) {
        // With a brush, color is ignored and alpha goes with the brush; otherwise alpha is not
        // used.
        ForegroundStyle.fromBrush(brush, alpha)
    } else {
        ForegroundStyle.fromColor(color)
    }
    // The new foreground is combined with the current one through ForegroundStyle.merge, so that
    // method decides what an unspecified color keeps.
    val mergedForeground = style.foreground.merge(newForeground)

    val resolvedFontFamily = fontFamily ?: style.fontFamily
    // A raw type of 0 keeps style.fontSize. Any other value is used as given, even if it equals
    // the current size. Letter spacing follows the same rule.
    val resolvedFontSize = if (TextUnitValue.rawType(fontSize) == 0L) style.fontSize else fontSize
    val resolvedTextDecoration = textDecoration ?: style.textDecoration
    val resolvedFontWeight = fontWeight ?: style.fontWeight
    val resolvedFontStyle = fontStyle ?: style.fontStyle
    val resolvedFontFeatureSettings = fontFeatureSettings ?: style.fontFeatureSettings
    val resolvedLetterSpacing = if (TextUnitValue.rawType(letterSpacing) == 0L) style.letterSpacing else letterSpacing
    val resolvedBaselineShift = baselineShift ?: style.baselineShift
    val resolvedTransform = textGeometricTransform ?: style.textGeometricTransform
    val resolvedLocaleList = localeList ?: style.localeList
    // A background of 16L keeps the current background; any other value replaces it.
    val resolvedBackground = if (background == 16L) style.background else background
    val resolvedShadow = shadow ?: style.shadow
    val resolvedTextIndent = textIndent ?: style.textIndent
    resolvePlatformStyle(style, platformStyle)
    val resolvedLineHeightStyle = lineHeightStyle ?: style.lineHeightStyle

    // 返回新的文本样式对象
    return QuoteState(
        mergedForeground,
        resolvedFontSize,
        resolvedTextDecoration,
        resolvedFontWeight,
        resolvedFontStyle,
        resolvedFontFamily,
        resolvedFontFeatureSettings,
        resolvedLetterSpacing,
        resolvedBaselineShift,
        resolvedTransform,
        resolvedLocaleList,
        resolvedBackground,
        resolvedShadow,
        resolvedTextIndent,
        null,
        resolvedLineHeightStyle
    )
}

/**
 * 用默认值替换未指定的字段。
 *
 * @return 包含填充值的新的 QuoteState。
 */
fun withDefaults(style: QuoteState): QuoteState {
    // The current foreground is kept unless takeOrElse rejects it. In that case
    // DefaultTextMeasure, built from ColorValues.foregroundDefault(), is used.
    val defaultForeground = style.foreground.takeOrElse { DefaultTextMeasure }

    // A raw type of 0 means no size was set, so 14sp is used.
    val fontSize = if (TextUnitValue.rawType(style.fontSize) == 0L) DefaultFontSize else style.fontSize

    val textDecoration = style.textDecoration ?: TextDecoration.defaultValue()

    val fontWeight = style.fontWeight ?: FontWeight.defaultValue()

    val fontStyle = style.fontStyle ?: LineStyleFlags.defaultValue()

    val fontFamily = style.fontFamily ?: FontFamily.defaultValue()

    val fontFeatureSettings = style.fontFeatureSettings ?: ""

    val letterSpacing = if (TextUnitValue.rawType(style.letterSpacing) == 0L) ZeroLetterSpacing else style.letterSpacing

    // 未设置或为 NaN 时使用默认偏移
    val baselineShiftValue = style.baselineShift?.value ?: BaselineShift.defaultValue().value
    // Example: a null baselineShift and one whose value is NaN both end up with
    // BaselineShift.defaultValue().value. Any other value passes through unchanged.
    val baselineShift = BaselineShift(
        if (baselineShiftValue.isNaN()) BaselineShift.defaultValue().value else baselineShiftValue
    )

    val textGeometricTransform = style.textGeometricTransform ?: TextGeometricTransform.defaultValue()

    val localeList = style.localeList ?: HintLocales.defaultValue()

    val background = style.background
    // 16L marks an unset background, which becomes DefaultColor from
    // ColorValues.backgroundDefault().
    val resolvedBackground = if (background == 16L) DefaultColor else background

    val shadow = style.shadow ?: LocaleList.defaultValue()

    val textIndent = style.textIndent ?: TextIndent.defaultValue()

    style.platformStyle

    // A missing line height style becomes DefaultComponent.
    val lineHeightStyle = style.lineHeightStyle ?: DefaultComponent

    return QuoteState(
        defaultForeground,
        fontSize,
        textDecoration,
        fontWeight,
        fontStyle,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        resolvedBackground,
        shadow,
        textIndent,
        null,
        lineHeightStyle
    )
}

/**
 * Returns style exactly as passed, so a null style yields null whatever quoteState holds.
 */
fun resolvePlatformStyle(quoteState: QuoteState, style: DrawStyle?): DrawStyle? {
    quoteState.platformStyle
    return style
}
