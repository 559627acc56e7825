package unnamed

import com.quavalor.vau.perp.bean.TpSlModuleState

/**
 * Mapper for Take Profit Unit Title Updates
 */
class TakeProfitUnitTitleMapper(
    private val collector: nl7<String>
) : nl7<TpSlModuleState> {

    /**
     * Forwards only limitPrice.unitTitle; other state fields are ignored here.
     */
    override suspend fun emit(value: TpSlModuleState) {
        collector.emit(value.limitPrice.unitTitle)
    }
}
