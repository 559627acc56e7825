/*
 * Holds a drawing-tool color choice with its style and icon resource.
 */
package com.torrovo.kline.biz.common

data class ColorPopupWindowBean(
    var colorType: DrawToolsColors,
    val style: Int = 0,
    var iconResId: Int = 0,
)
