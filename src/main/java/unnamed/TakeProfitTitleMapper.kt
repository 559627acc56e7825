package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Mapper for Take Profit Title Updates
 */
class TakeProfitTitleMapper(
    private val collector: nl7<VolumeTitle>
) : nl7<TpSlModuleState> {

    /**
     * Emits the whole VolumeTitle; the collector decides which parts to apply.
     */
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.title)
    }
}
