/*
 * Wraps each kind of TP/SL request in its own subclass of a sealed class, so a caller's exhaustive
 * `when` can tell which branch built the request and get that branch's own request type.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderChangeStopRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderChangePlanPriceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTiggerTpSlEditRequest

/**
 * Tag-typed result carrying which branch produced the TP/SL request.
 */
@Keep
sealed class TpSlEditResult {
    data class PositionAll(val request: PerpStopOrderPlaceRequest) : TpSlEditResult()
    /**
     * Carries the same request type as PositionAll, plus an isEmitted flag, so these two branches
     * can only be told apart by their subclass.
     */
    data class PositionPart(
        val request: PerpStopOrderPlaceRequest,
        val isEmitted: Boolean,
    ) : TpSlEditResult()
    data class EditPositionEntire(val request: PerpStopOrderChangePlanPriceRequest) : TpSlEditResult()
    data class EditPositionPartial(val request: PerpTiggerTpSlEditRequest) : TpSlEditResult()
    data class PlanOrder(val request: PerpPlanOrderChangeStopRequest) : TpSlEditResult()
    data class LimitOrder(val request: PerpLimitTpSlEditRequest) : TpSlEditResult()
    /**
     * Holds only the stop plan order's id, with no request object.
     */
    data class CancelPosition(val stopPlanOrderId: Long) : TpSlEditResult()
}
