/*
 * A cold flow that pulls the volume input title out of each UiState by collecting the source
 * through a VolumeTitleMapper.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.bean.InputTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VolumeTitleFlow(
    private val source: Flow<UiState>
) : Flow<InputTitle> {
    override suspend fun collect(collector: FlowCollector<InputTitle>) {
        // Each collect builds its own mapper and runs the source again.
        source.collect(VolumeTitleMapper(collector))
    }
}
