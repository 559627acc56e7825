/*
 * Process-wide singleton holding the current text-tool style and its lock and delete flags as
 * StateFlows shared by readers and writers.
 */
package com.torrovo.kline.biz.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DrawTextUtils {
    /**
     * Default text is size 12 in color 4 on fill color 4, neither bold nor italic, and hidden.
     */
    private val _configFlow =
        MutableStateFlow<DrawToolTextConfig>(
            DrawToolTextConfig(
                textColor = DrawToolsColors.COLOR_4.color,
                textSize = 12,
                textBold = false,
                textItalic = false,
                textBackground = DrawToolsColors.FILL_COLOR_4.color,
            )
        )
    val configFlow: StateFlow<DrawToolTextConfig> get() = _configFlow
    var drawLock = MutableStateFlow(false)
    var drawCanDelete = MutableStateFlow(false)

    /**
     * 当前配置的变更
     */
    fun changeConfig(config: DrawToolTextConfig) {
        _configFlow.value = config
    }
}
