/*
 * Container that eagerly creates exactly one instance of each of 25 calculator and store types
 * when it is constructed. Every field is final, so the set of objects stays fixed for the
 * container's lifetime. Many field names do not match the types they hold, so go by each field's
 * declared type. Two of the types, HistoricalOrderCalc and CtaOrderCalc, come from the chart order
 * package and not from this one. Nothing here links the objects to each other; each is created
 * independently.
 */
package unnamed;

import com.torrovo.kline.chart.main.order.CtaOrderCalc;
import com.torrovo.kline.chart.main.order.HistoricalOrderCalc;

public final class OrderManagers {
    public final AccountStore accountStore = new AccountStore();
    public final MaIndicator bookStore = new MaIndicator();
    public final EmaIndicator quoteCache = new EmaIndicator();
    public final VolumeMaCalculator positionTracker = new VolumeMaCalculator();
    public final BollIndicator2 marketFeed = new BollIndicator2();
    public final KdjIndicator2 depthFeed = new KdjIndicator2();
    public final KdIndicator tradeFeed = new KdIndicator();
    public final RsiIndicator klineFeed = new RsiIndicator();
    public final MacdIndicator2 priceFeed = new MacdIndicator2();
    public final SarCalculator orderRouter = new SarCalculator();
    public final RiskChecker riskChecker = new RiskChecker();
    public final BalanceTracker balanceTracker = new BalanceTracker();
    public final MikeIndicator2 leverageManager = new MikeIndicator2();
    public final CciIndicator feeCalculator = new CciIndicator();
    public final ObvIndicator marginManager = new ObvIndicator();
    public final WrIndicator3 liquidationMonitor = new WrIndicator3();
    public final RocIndicator2 settlementQueue = new RocIndicator2();
    public final StochRsiIndicator fundingTracker = new StochRsiIndicator();
    public final HistoricalOrderCalc historicalCalc = new HistoricalOrderCalc();
    public final CtaOrderCalc ctaCalc = new CtaOrderCalc();
    public final MfiIndicator alertManager = new MfiIndicator();
    public final DmiIndicator2 sessionState = new DmiIndicator2();
    public final DmaIndicator chartSettings = new DmaIndicator();
    public final MtmIndicator2 themeState = new MtmIndicator2();
    public final EmvIndicator viewState = new EmvIndicator();
}
