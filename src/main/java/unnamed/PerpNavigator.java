/*
 * Gives the Perp trading screens access to navigation and services: the tab list, creation of
 * panels and fragments, order entry, the funds controller, the repository and two chart pager
 * adapters. The nested DefaultImpls methods fill in omitted arguments from a bitmask and then call
 * the matching method on the given navigator.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface PerpNavigator {
    List getTabs();
    DialogCallbacks createPanel(FragmentActivity activity, PanelOwner owner);
    void openOrder(Context context, String symbol, OrderSide side, String userId, boolean z);
    FundsController getFundsController();
    TradeRepository getRepository();
    void navigateToPerpHome();
    void navigateToPerpTradeEntry(String symbol, Boolean session);
    void navigateToPerpOrders(int tab, String symbol, String status);
    Fragment createFragment(PerpTab tab);
    ChartPagerAdapter getPagerAdapter();
    ChartPagerAdapter getOrdersController();

    public static final class DefaultImpls {
        /**
         * Each set bit in i replaces one argument with its default: 4 sets side to Sell, 8 sets an
         * empty userId and 16 sets z to true. For example, i = 12 resets side and userId but keeps
         * z as passed. A non-null obj throws UnsupportedOperationException.
         */
        public static void openOrder$default(PerpNavigator navigator, Context context, String symbol, OrderSide side, String userId, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openOrder");
            }
            if ((i & 4) != 0) {
                side = OrderSide.Sell;
            }
            if ((i & 8) != 0) {
                userId = "";
            }
            navigator.openOrder(context, symbol, side, userId, (i & 16) != 0 ? true : z);
        }

        /**
         * Bit 1 clears symbol and bit 2 clears session, so i = 3 opens the trade entry with both
         * null.
         */
        public static void navigateToPerpTradeEntry$default(PerpNavigator navigator, String symbol, Boolean session, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToPerpTradeEntry");
            }
            if ((i & 1) != 0) {
                symbol = null;
            }
            if ((i & 2) != 0) {
                session = null;
            }
            navigator.navigateToPerpTradeEntry(symbol, session);
        }

        /**
         * tab has no default; only bits 2 and 4 null out symbol and status.
         */
        public static void navigateToPerpOrders$default(PerpNavigator navigator, int tab, String symbol, String status, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToPerpOrders");
            }
            if ((i & 2) != 0) {
                symbol = null;
            }
            if ((i & 4) != 0) {
                status = null;
            }
            navigator.navigateToPerpOrders(tab, symbol, status);
        }
    }
}
