/*
 * Implements PerpNavigator for the trade module. It hands out four collaborators created in the
 * constructor and a fixed list of chart and history screen classes, builds main-tab fragments and
 * an order dialog controller, and forwards navigation calls to routers and helpers.
 * navigateToPerpOrders chooses its route from a SpManager gray-rule flag.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavalor.vau.common.storage.SpManager;
import com.quavalor.vau.trade.activity.KLineActivity;
import com.quavalor.vau.trade.fragment.HomepageFragment;
import com.quavalor.vau.trade.fragment.MarketFragment;
import com.quavalor.vau.trade.fragment.TradeFragment;
import com.quavalor.vau.trade.fragment.kchart.KLineAnalysisFragment;
import com.quavalor.vau.trade.fragment.kchart.KLineChartNewFragment;
import com.quavalor.vau.trade.fragment.kchart.KLineInfoFragment;
import com.quavalor.vau.trade.fragment.kchart.KLineOrdersFragment;
import com.quavalor.vau.trade.fragment.kchart.LandKlineChartNewFragment;
import com.quavalor.vau.trade.history.ui.HistoryActivity;
import com.quavalor.vau.trade.history.ui.HistoryFundingFragment;
import com.quavalor.vau.trade.history.ui.HistoryPositionFragment;
import com.quavalor.vau.trade.viewmodel.OrderViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleOwner;

public final class TradeModuleImpl implements PerpNavigator {
    public final TradeScreenRegistry reporter;
    public final FeatureFlagChecker featureChecker;
    public final KlineChartLayouts analytics;
    public final ModuleLogger logger;
    /**
     * Nine KLine and history activity and fragment classes, returned as-is by getTabs.
     */
    public final List klineActivities = CollectionsKt.listOf(new Class[]{KLineActivity.class, KLineChartNewFragment.class, LandKlineChartNewFragment.class, KLineAnalysisFragment.class, KLineOrdersFragment.class, KLineInfoFragment.class, HistoryActivity.class, HistoryPositionFragment.class, HistoryFundingFragment.class});
    /**
     * Bitwise OR of two constants from the chart layouts and the screen registry, computed once at
     * class initialization.
     */
    public static final int flags = (KlineChartLayouts.DEFAULT_TAB | TradeScreenRegistry.VERSION);

    /**
     * All four collaborators are created once per instance, so every getter returns the same
     * object each time.
     */
    public TradeModuleImpl() {
        this.reporter = new TradeScreenRegistry();
        this.analytics = new KlineChartLayouts();
        this.featureChecker = new FeatureFlagChecker();
        this.logger = new ModuleLogger();
    }

    @Override
    public ChartPagerAdapter getPagerAdapter() {
        // The TradeScreenRegistry is served as a ChartPagerAdapter, and the KlineChartLayouts
        // instance as the orders controller.
        return this.reporter;
    }

    @Override
    public ChartPagerAdapter getOrdersController() {
        return this.analytics;
    }

    @Override
    public FeatureCheck getRepository() {
        return this.featureChecker;
    }

    @Override
    public LogSink getFundsController() {
        return this.logger;
    }

    @Override
    public void openOrder(Context context, String str, OrderSide orderSideType, String str2, boolean z) {
        // Only the side is converted, through OrderSideMapper; the other arguments pass straight
        // to OrderViewModel.Companion.openOrder.
        OrderViewModel.Companion.openOrder(context, str, OrderSideMapper.map(orderSideType), str2, z);
    }

    @Override
    public List getTabs() {
        return this.klineActivities;
    }

    @Override
    public void navigateToPerpHome() {
        // Only triggers a homepage preload through HomepagePreloader; no screen is opened here.
        HomepagePreloader.INSTANCE.preloadHomepage();
    }

    @Override
    public void navigateToPerpTradeEntry(String str, Boolean bool) {
        TradeEntryRouter.INSTANCE.open(str, bool);
    }

    @Override
    public void navigateToPerpOrders(int i, String str, String str2) {
        if (!SpManager.INSTANCE.isPerpTabGrayRuleEnabled()) {
            // When the gray rule is off, only the string reaches the trade entry router, with its
            // Boolean argument left at its default; the int and the second string are dropped.
            TradeEntryRouter.open$default(TradeEntryRouter.INSTANCE, str, null, 2, null);
        } else {
            // When the rule is on, PerpTradeRouter receives all three arguments.
            PerpTradeRouter.INSTANCE.open(i, str, str2);
        }
    }

    @Override
    public DialogCallbacks createPanel(FragmentActivity context, LifecycleOwner owner) {
        // A new controller is built on every call, bound to the given activity and lifecycle
        // owner.
        return new OpenOrderDialogController(context, owner);
    }

    @Override
    public Fragment createFragment(MainTab screenType) {
        // Market, Home and Trade each get a new fragment on every call; any other MainTab value
        // throws NoWhenBranchMatchedException, and a null value throws NullPointerException from
        // the switch.
        switch (screenType) {
            case Market: {
                return new MarketFragment();
            }
            case Home: {
                return new HomepageFragment();
            }
            case Trade: {
                return new TradeFragment();
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
