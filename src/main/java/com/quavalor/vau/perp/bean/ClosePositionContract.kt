/*
 * Holds the state for closing a position as one immutable value: price field, execution mode,
 * estimated PnL and ROI trends, volume input and slider progress, and position volume. Every field
 * has a default, so UiState() starts in MARKET mode with empty text and no volume error.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import unnamed.PriceTrend
import unnamed.VolumeTitle

class ClosePositionContract {
    @Keep
    data class UiState(
        val executionPriceState: PriceFieldState = PriceFieldState(),
        val executionMode: PerpExecutionPriceType = PerpExecutionPriceType.MARKET,
        val estimatedPnlDisplay: String = "",
        val estimatedPnlPartLength: Int = 0,
        val estimatedPnlRiseFallType: PriceTrend = PriceTrend.None,
        val estimatedRoiRiseFallType: PriceTrend = PriceTrend.None,
        val volumeInput: String = "",
        val seekProgress: Int = 0,
        val isVolumeFromSeekBar: Boolean = false,
        val volumeDisplayText: String = "", val volumeErrorTip: String? = null,
        val volumeTitle: VolumeTitle = VolumeTitle(),
        val positionVolumeDisplay: String = "", val positionVolumeUnit: String = ""
    )

}
