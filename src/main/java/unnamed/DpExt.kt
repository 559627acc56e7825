package unnamed

// dp 换算 as extension properties: 16.dp is 16dp in whole pixels, 1.5f.dp in exact pixels.

val Int.dp: Int
    get() = DensityUtils.dp2px(this)

val Float.dp: Float
    get() = DensityUtils.dp2px(this)

fun dp(value: Int): Int = DensityUtils.dp2px(value)
