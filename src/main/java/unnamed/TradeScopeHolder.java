/*
 * Creates a set of trading data modules that reach one another through one shared TradeBridge and
 * run on two named thread scopes. The constructor builds the modules and collects five of them in
 * modules. initModules must be called afterwards: it connects the product module to its listener,
 * channel and socket handlers, and subscribes each listed module to the socket codes it supports.
 * TradeBridge implements ShareProductRepository by forwarding each request to a module of the
 * enclosing holder.
 */
package unnamed;

import com.quavalor.vau.business.init.bean.PositionOrderData;
import com.quavalor.vau.business.init.bean.ShareProductData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TradeScopeHolder {
    /**
     * The bridge field is initialized before the constructor body runs, so every module created
     * there receives a non-null bridge.
     */
    public final TradeBridge bridge = new TradeBridge();
    public final NamedThreadScope tradeScope;
    public final NamedThreadScope cfdScope;
    public final MarketDataCenterImpl productModule;
    public final TradeAccountInfoCenter cfdAccountModule;
    public final TradePositionsDataCenter orderModule;
    public final TradeOrdersDataCenter positionModule;
    public final QuoteDataCenter quoteModule;
    public final TradeServerTimeDataCenterImpl marketModule;
    public final TradeTokenChecker tradeModule;
    public final TradeWatchListDataCenter tradeSyncModule;
    public final TradeRiskDataCenter riskModule;
    public final List modules;

    public TradeScopeHolder() {
        NamedThreadScope namedThreadScope = new NamedThreadScope("TradeScope");
        this.tradeScope = namedThreadScope;
        // cfdAccountModule, orderModule, positionModule and quoteModule run on cfd_private_scope.
        // marketModule, tradeModule, tradeSyncModule and riskModule run on TradeScope, and
        // productModule gets no scope.
        NamedThreadScope namedThreadScope2 = new NamedThreadScope("cfd_private_scope");
        this.cfdScope = namedThreadScope2;
        this.productModule = new MarketDataCenterImpl(this.bridge);
        this.cfdAccountModule = new TradeAccountInfoCenter(this.bridge, namedThreadScope2);
        this.orderModule = new TradePositionsDataCenter(this.bridge, namedThreadScope2);
        this.positionModule = new TradeOrdersDataCenter(this.bridge, namedThreadScope2);
        this.quoteModule = new QuoteDataCenter(this.bridge, namedThreadScope2);
        this.marketModule = new TradeServerTimeDataCenterImpl(namedThreadScope, this.bridge);
        TradeTokenChecker tradeTokenChecker = new TradeTokenChecker(namedThreadScope, this.bridge);
        // The token checker refreshes server time by delegating to marketModule. The getter is
        // read when the refresh is called, and by then marketModule is already assigned.
        tradeTokenChecker.setTimeRefresher(new TradeTokenChecker.ServerTimeRefresher() {
            @Override
            public void refreshServerTime(Function1 onFinish) {
                TradeScopeHolder.this.getMarketModule().fetchServerTime(onFinish);
            }
        });
        this.tradeModule = tradeTokenChecker;
        this.tradeSyncModule = new TradeWatchListDataCenter(namedThreadScope, this.bridge);
        this.riskModule = new TradeRiskDataCenter(namedThreadScope, this.bridge);
        // initModules binds only these five modules. It sets up productModule separately, and
        // marketModule, tradeModule and tradeSyncModule are not bound there.
        this.modules = CollectionsKt.listOf(this.cfdAccountModule, this.orderModule, this.positionModule, this.quoteModule, this.riskModule);
    }

    /**
     * Adapter for socket subscriptions: it forwards to the module and returns Unit so it can stand
     * as a Kotlin function result.
     */
    public static final Unit handleEvent(TradeModule module, String code, String subCode, SocketMessage message) {
        module.onSocketEvent(code, subCode, message);
        return Unit.INSTANCE;
    }

    public final void setBridgeListener(BridgeListener listener) {
        this.bridge.setListener(listener);
    }

    public final TradeAccountInfoCenter getCfdAccountModule() {
        return this.cfdAccountModule;
    }

    public final TradeRiskDataCenter getRiskModule() {
        return this.riskModule;
    }

    public final MarketDataCenterImpl getProductModule() {
        return this.productModule;
    }

    public final TradePositionsDataCenter getOrderModule() {
        return this.orderModule;
    }

    public final TradeOrdersDataCenter getPositionModule() {
        return this.positionModule;
    }

    public final NamedThreadScope getTradeScope() {
        return this.tradeScope;
    }

    public final TradeServerTimeDataCenterImpl getMarketModule() {
        return this.marketModule;
    }

    public final QuoteDataCenter getQuoteModule() {
        return this.quoteModule;
    }

    public final TradeTokenChecker getTradeModule() {
        return this.tradeModule;
    }

    public final TradeWatchListDataCenter getTradeSyncModule() {
        return this.tradeSyncModule;
    }

    /**
     * eventListener goes to the product module and eventListener2 to each module in modules; both
     * setups use the same eventSubscriber.
     */
    public final void initModules(BaseEventListener eventListener, TradeChannel tradeChannel, BaseEventListener eventListener2, EventSubscriber3 eventSubscriber) {
        this.productModule.setEventListener(eventListener);
        this.productModule.registerTradeChannel(tradeChannel);
        this.productModule.registerSocketHandlers(eventSubscriber);
        for (Object tradeModule : this.modules) {
            bindModule((TradeModule) tradeModule, eventListener2, eventSubscriber);
        }
    }

    // Subscribes the module to each code it handles and hands it the event listener when it accepts one.
    public final void bindModule(final TradeModule module, BaseEventListener eventListener, EventSubscriber3 eventSubscriber) {
        Iterator it = module.getSupportedCodes().iterator();
        while (it.hasNext()) {
            final String codapps = (String) it.next();
            // Each subscription captures the code it was registered under and passes it as the
            // first argument, with the callback's own code as subCode; a module supporting two
            // codes gets two subscriptions.
            eventSubscriber.subscribe(codapps, (code, message) -> handleEvent(module, codapps, code, message));
        }
        if (module instanceof ListenerAwareModule) {
            ((ListenerAwareModule) module).setEventListener(eventListener);
        }
    }

    /**
     * Inner class, so each method reaches the enclosing holder's modules; setListener stores the
     * listener that isEnabled consults.
     */
    public final class TradeBridge implements ShareProductRepository {
        public BridgeListener listener;

        @Override // unnamed.ShareProductRepository
        public void onCleared() {
        }

        public final void setListener(BridgeListener bridgeListener) {
            this.listener = bridgeListener;
        }

        @Override // unnamed.ShareProductRepository
        public ShareProductData getProduct(String codapps) {
            // A null symbol returns null without reaching the product module.
            if (codapps == null) {
                return null;
            }
            return TradeScopeHolder.this.getProductModule().getProduct(codapps);
        }

        @Override // unnamed.ShareProductRepository
        public boolean isTradingOpen() {
            return TradeScopeHolder.this.getProductModule().isListSuccess();
        }

        @Override // unnamed.ShareProductRepository
        public void onSymbolRemoved(String codapps) {
            TradeScopeHolder.this.getOrderModule().removeOrder(codapps);
        }

        @Override // unnamed.ShareProductRepository
        public void updateFlag(String codapps, boolean z) {
            TradeScopeHolder.this.getProductModule().updateWatchListStatus(codapps, z);
        }

        @Override // unnamed.ShareProductRepository
        public void refresh() {
            TradeScopeHolder.this.getProductModule().refresh();
        }

        @Override // unnamed.ShareProductRepository
        public void onOrderPlaced(PositionOrderData productInfo) {
            // The product module is told about the order first. If the order has a symbol that the
            // product module knows, orderModule then gets onProductChange for that product.
            TradeScopeHolder.this.getProductModule().onPositionOrderUpdated(productInfo);
            String code = productInfo.getSymbol();
            if (code != null) {
                ShareProductData productData = getProduct(code);
                if (productData != null) {
                    TradeScopeHolder.this.getOrderModule().onProductChange(productData);
                }
            }
        }

        @Override // unnamed.ShareProductRepository
        public void setTradingEnabled(boolean enabled) {
            TradeScopeHolder.this.getPositionModule().updateEquityAndMargin(enabled);
        }

        @Override
        public boolean hasProduct(String codapps) {
            if (codapps == null) {
                return false;
            }
            // True only when riskModule finds an entry for the symbol under the current user
            // session; a null symbol gives false.
            return TradeScopeHolder.this.getRiskModule().findBySymbol(codapps, UserSession.getCurrent()) != null;
        }

        @Override // unnamed.ShareProductRepository
        public Map getAccountsBySymbol(String codapps) {
            return TradeScopeHolder.this.getCfdAccountModule().getAccountsBySymbol(codapps);
        }

        @Override // unnamed.ShareProductRepository
        public void applyProductUpdates(Map formatters, boolean z) {
            // For each symbol-to-product entry, cfdAccountModule refreshes positions only if it
            // has accounts for that symbol, and orderModule is notified only if it has a config
            // for it. selectAll on tradeSyncModule runs once after the loop, even for an empty
            // map.
            Iterator it = formatters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String codapps = (String) entry.getKey();
                ShareProductData productData = (ShareProductData) entry.getValue();
                if (TradeScopeHolder.this.getCfdAccountModule().getAccountsBySymbol(codapps) != null) {
                    TradeScopeHolder.this.getCfdAccountModule().refreshProductPositions(productData, z);
                }
                if (TradeScopeHolder.this.getOrderModule().getConfigMap(codapps) != null) {
                    TradeScopeHolder.this.getOrderModule().onProductChange(productData);
                }
            }
            TradeScopeHolder.this.getTradeSyncModule().selectAll();
        }

        @Override // unnamed.ShareProductRepository
        public double getTotalValue() {
            // Total value is cfdAccountModule's calculated total profit.
            return TradeScopeHolder.this.getCfdAccountModule().calculateTotalProfit();
        }

        @Override
        public boolean isEnabled(String symbol) {
            // Without a listener every symbol counts as disabled; with one, the listener decides
            // for the current session.
            return listener != null && listener.isAllowed(symbol, UserSession.getCurrent());
        }
    }
}
