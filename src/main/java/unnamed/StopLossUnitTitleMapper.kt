package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Mapper for Stop Loss Unit Title Updates
 */
class StopLossUnitTitleMapper(
    private val collector: nl7<String>
) : nl7<TpSlModuleState> {

    /**
     * Same projection as the take profit mapper, applied to stop loss state.
     */
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.unitTitle)
    }
}
