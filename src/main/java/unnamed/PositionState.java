/*
 * State values sharing the member-less PositionState interface, so a holder can store any of them
 * and branch on the concrete class. Fields are public and final and set without null checks. Five
 * order variants carry an order id and a PositionOrderData, and each copies
 * PositionOrderData.$stable into its own static stable constant. The remaining classes hold a list
 * or a query string.
 */
package unnamed;

import com.quavalor.vau.business.init.bean.PositionOrderData;

import java.util.List;

public interface PositionState {

    /**
     * The list reference is stored as given, so later changes made through the caller's list show
     * up here.
     */
    public static final class Loaded implements PositionState {
        public final List items;

        public Loaded(List items) {
            this.items = items;
        }
    }

    public static final class LoadedWithLabel implements PositionState {
        public final List items;

        public LoadedWithLabel(List items, String identifier) {
            this.items = items;
        }
    }

    /**
     * The query is readable through the field or through getQuery.
     */
    public static final class Query2 implements PositionState {
        public final String query;

        public Query2(String query) {
            this.query = query;
        }

        public final String getQuery() {
            return this.query;
        }
    }

    /**
     * The constructor takes id, order, then symbol, as OrderUpdate does. OrderEntry takes the
     * symbol before the order, so switching between these classes means reordering arguments.
     */
    public static final class OrderRequest implements PositionState {
        public static final int stable = PositionOrderData.$stable;
        public final String orderId;
        public final PositionOrderData positionOrder;
        public final String symbol;

        public OrderRequest(String orderId, PositionOrderData positionOrder, String symbol) {
            this.orderId = orderId;
            this.positionOrder = positionOrder;
            this.symbol = symbol;
        }
    }

    /**
     * Same as OrderRequest but without a symbol.
     */
    public static final class OrderSummary implements PositionState {
        public static final int stable = PositionOrderData.$stable;
        public final String orderId;
        public final PositionOrderData positionOrder;

        public OrderSummary(String orderId, PositionOrderData positionOrder) {
            this.orderId = orderId;
            this.positionOrder = positionOrder;
        }
    }

    public static final class OrderDetail implements PositionState {
        public static final int stable = PositionOrderData.$stable;
        public final String orderId;
        public final PositionOrderData positionOrder;

        /**
         * The parameter named position is stored in positionOrder, which getPositionOrder returns.
         */
        public OrderDetail(String orderId, PositionOrderData position) {
            this.orderId = orderId;
            this.positionOrder = position;
        }

        public final PositionOrderData getPositionOrder() {
            return this.positionOrder;
        }

        public final String getOrderId() {
            return this.orderId;
        }
    }

    public static final class OrderEntry implements PositionState {
        public static final int stable = PositionOrderData.$stable;
        public final String orderId;
        public final String symbol;
        public final PositionOrderData positionOrder;

        public OrderEntry(String orderId, String symbol, PositionOrderData position) {
            this.orderId = orderId;
            this.symbol = symbol;
            this.positionOrder = position;
        }

        public final PositionOrderData getPositionOrder() {
            return this.positionOrder;
        }

        public final String getSymbol() {
            return this.symbol;
        }
    }

    public static final class OrderUpdate implements PositionState {
        public static final int stable = PositionOrderData.$stable;
        public final String orderId;
        public final PositionOrderData positionOrder;
        public final String symbol;

        public OrderUpdate(String orderId, PositionOrderData positionOrder, String symbol) {
            this.orderId = orderId;
            this.positionOrder = positionOrder;
            this.symbol = symbol;
        }
    }
}
