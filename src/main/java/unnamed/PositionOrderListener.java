package unnamed;

import com.quavalor.vau.business.init.bean.PositionOrderData;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * onOrdersUpdated receives a raw Map, so its key and value types are unchecked.
 */
public interface PositionOrderListener {

    void onPositionOrder(@NotNull PositionOrderData position);

    void onOrdersUpdated(@NotNull Map orders, boolean isHistory);

    void onClear();
}
