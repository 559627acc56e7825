/*
 * Interface over AccountListenerDefaults whose default methods give implementers no-op handling of
 * perpetual position events. The two void callbacks have empty bodies. Each method that takes a
 * Continuation forwards to a static helper that ignores its arguments and returns Unit.INSTANCE,
 * so a Kotlin caller sees an immediate result and no suspension.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PerpPositionHandler
    extends AccountListenerDefaults
{

    /**
     * The static helpers receive the handler explicitly as their first argument and ignore every
     * parameter.
     */
    static Object defaultModifyPosition(PerpPositionHandler h, PerpOpenPositionData data1, Continuation continuation)
    {
        return Unit.INSTANCE;
    }

    static Object defaultClosePosition(PerpPositionHandler h, PerpOpenPositionData data1, Continuation continuation)
    {
        return Unit.INSTANCE;
    }

    static Object defaultQueryBySymbol(PerpPositionHandler h, String s, Continuation continuation)
    {
        return Unit.INSTANCE;
    }

    static Object defaultUpdatePosition(PerpPositionHandler h, PerpOpenPositionData data1, Continuation continuation)
    {
        return Unit.INSTANCE;
    }

    static Object defaultOpenPosition(PerpPositionHandler h, PerpOpenPositionData data1, Continuation continuation)
    {
        return Unit.INSTANCE;
    }

    default void onPositionChanged(PerpOpenPositionData perpopenpositiondata)
    {
    }

    /**
     * The inherited version leaves the continuation untouched and returns Unit.INSTANCE; override
     * it to do real work.
     */
    default Object updatePosition(PerpOpenPositionData perpopenpositiondata, Continuation continuation)
    {
        return defaultUpdatePosition(this, perpopenpositiondata, continuation);
    }

    default void onSessionUpdated(List list, Map map)
    {
    }

    default Object queryBySymbol(String s, Continuation continuation)
    {
        return defaultQueryBySymbol(this, s, continuation);
    }

    default Object defaultOrderChanged(PerpOpenPositionData data1, Continuation continuation)
    {
        // Routes to defaultOpenPosition, not to a helper matching its own name; defaultOrderFilled
        // likewise uses defaultClosePosition, and onUpdate uses defaultModifyPosition.
        return defaultOpenPosition(this, data1, continuation);
    }

    default Object defaultOrderFilled(PerpOpenPositionData data1, Continuation continuation)
    {
        return defaultClosePosition(this, data1, continuation);
    }

    default Object onUpdate(PerpOpenPositionData data1, Continuation continuation)
    {
        return defaultModifyPosition(this, data1, continuation);
    }
}
