/*
 * Requests strategy order data for copy trading and turns the reply into events. requestData packs
 * the portfolio id and the order ids into a JSON body and passes it, with the continuation, to the
 * HTTP service's queryStrategyOrders. dispatchEvents and getRateLimit take that reply as a plain
 * object and cast it to StrategyOrderData. dispatchEvents emits events from it, and getRateLimit
 * reads its rate limit, or null when there is no reply.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavalor.vau.copytrading.commonData.CopyEvent;
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CopyStrategyOrderHandler implements CopyRequestHandler {
    public static final CopyStrategyOrderHandler INSTANCE = new CopyStrategyOrderHandler();
    public static final CopyDataType TYPE = CopyDataType.ORDER_ASSET_WITH_INFO;

    @Override
    public CopyDataType getType() {
        return TYPE;
    }

    @Override
    public Object requestData(String str, List list, List list2, RequestContinuation continuation) {
        JsonArray jsonArray = new JsonArray();
        // Every element of list must be a String, or the cast throws ClassCastException.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            jsonArray.add((String) it.next());
        }
        JsonObject jsonObject = new JsonObject();
        // For example, the body becomes {"showType":1,"portfolioId":"p1","orderIds":["a","b"]};
        // showType is always 1.
        jsonObject.addProperty("showType", NumberBoxing.boxInt(1));
        jsonObject.addProperty("portfolioId", str);
        jsonObject.add("orderIds", jsonArray);
        String jsonObject2 = jsonObject.toString();
        return NetRequestHelper.getHttpService().queryStrategyOrders(jsonObject2, continuation);
    }

    @Override
    public void dispatchEvents(Object obj, Function1 dispatchEvent) {
        emitEvents((StrategyOrderData) obj, dispatchEvent);
    }

    public void emitEvents(StrategyOrderData strategyOrderData, Function1 dispatchEvent) {
        // The asset event always goes first and carries the whole reply. The orders event follows
        // with only the order details, or with null when the reply is null.
        dispatchEvent.invoke(new CopyEvent("COPY_STRATEGY_ASSET", strategyOrderData));
        dispatchEvent.invoke(new CopyEvent("COPY_STRATEGY_ORDERS", strategyOrderData != null ? strategyOrderData.getOrderDetails() : null));
    }

    @Override
    public Long getRateLimit(Object obj) {
        return extractRateLimit((StrategyOrderData) obj);
    }

    public Long extractRateLimit(StrategyOrderData response) {
        if (response != null) {
            return response.getRateLimit();
        }
        return null;
    }
}
