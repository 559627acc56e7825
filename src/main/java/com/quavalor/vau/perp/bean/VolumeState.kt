package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import unnamed.VolumeTitle

// ============================================================================
// 数量区域状态
// ============================================================================
/**
 * 数量区域状态
 */
@Keep
data class VolumeState(
    val visible: Boolean = false,
    val orderVolume: String = "",
    val maxVolume: String = "0",
    val minVolume: String = "",
    val maxAvailableVolume: String = "--",
    val maxAvailableVolumeUnit: String = "",
    val volumeTitle: VolumeTitle = VolumeTitle(),
    val volumeValidationCode: Int = 1,
    val volumeValidationMessage: String = "",
    val progress: Int = 0,
    val isFromSeekBar: Boolean = false,
    val volumeInput: String = "",
    val volumeDisplayText: String = "",
)
