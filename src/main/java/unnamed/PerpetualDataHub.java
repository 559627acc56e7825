/*
 * Wires the perpetual-contract data centers into one hub and routes their cross-center callbacks.
 * Each center is built with a shared listener that holds the hub. A center asks for products,
 * tickers or positions, or reports events, through that listener, which forwards each call to the
 * center owning that data. Three named scopes split the centers into market, public and private
 * groups. applyUpdate has the centers register their push handlers with one registry.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTickerData;
import com.quavalor.vau.business.trade.ws.perpetual.data.impl.PerpetualMarketDataCenterImpl;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;

public final class PerpetualDataHub
{
	/**
	 * The private scope is shared by orderManager, tpslManager, accountManager, marginManager and
	 * positionManager.
	 */
	public final NamedThreadScope privateTopic = new NamedThreadScope("perpetual.private");
	/**
	 * The public scope is shared by riskManager and leverageManager.
	 */
	public final NamedThreadScope publicTopic = new NamedThreadScope("perpetual.public");
	/**
	 * The market scope is shared by marketDataCenter and tickerManager.
	 */
	public final NamedThreadScope marketTopic = new NamedThreadScope("perpetual.market");
	/**
	 * Fields initialize in declaration order, so this listener exists before every center and the
	 * same instance is passed to each. A call into it from a center's constructor would find the
	 * later center fields still null.
	 */
	public final DepthListener listener = new PerpetualListenerImpl(this);
	public final PerpetualMarketDataCenterImpl marketDataCenter = new PerpetualMarketDataCenterImpl(this.listener, this.marketTopic);
	public final PerpetualTickerDataCenterImpl tickerManager = new PerpetualTickerDataCenterImpl(this.listener, this.marketTopic);
	/**
	 * This center and liquidationManager receive no scope from the hub.
	 */
	public final PerpetualPositionDataCenterImpl fundingManager = new PerpetualPositionDataCenterImpl(this.listener, null, 2, null);
	public final PerpetualPlanOrderDataCenterImpl orderManager = new PerpetualPlanOrderDataCenterImpl(this.listener, this.privateTopic);
	public final PerpetualPlanOrderDataCenterImpl2 tpslManager = new PerpetualPlanOrderDataCenterImpl2(this.listener, this.privateTopic);
	public final PerpetualTpSlOrderDataCenterImpl accountManager = new PerpetualTpSlOrderDataCenterImpl(this.listener, this.privateTopic);
	public final PerpetualDepthDataCenter liquidationManager = new PerpetualDepthDataCenter(this.listener);
	public final PerpetualPublicDealDataCenterImpl riskManager = new PerpetualPublicDealDataCenterImpl(this.listener, this.publicTopic);
	public final PerpetualAccountDataCenterImpl marginManager = new PerpetualAccountDataCenterImpl(this.listener, this.privateTopic);
	public final PerpetualLiquidationDataCenter leverageManager = new PerpetualLiquidationDataCenter(this.listener, this.publicTopic);
	public final PerpetualExtraInfoDataCenterImpl positionManager = new PerpetualExtraInfoDataCenterImpl(this.listener, this.privateTopic);
	/**
	 * Each view is the same object as a center above, typed by its client interface. Calls through
	 * a view and through its center act on one state; for example, tickerView is marketDataCenter
	 * itself.
	 */
	public final PerpetualMarketDataCenter tickerView = this.marketDataCenter;
	public final PerpPositionClient fundingView = this.fundingManager;
	public final PerpOrderClient orderView = this.orderManager;
	public final PerpTpslClient tpslView = this.tpslManager;
	public final PerpTpSlDataCenter orderBookView = this.accountManager;
	public final PerpetualTickerDataCenter marketView = this.tickerManager;
	public final PerpetualDepthService accountView = this.liquidationManager;
	public final PerpLiquidationClient liquidationView = this.riskManager;
	public final PerpMarginClient marginView = this.marginManager;
	public final PerpTradeClient tradeView = this.leverageManager;
	public final PerpetualDataCenter2 positionView = this.positionManager;

	/**
	 * Bitwise OR of the STABILITY constant of every type the hub holds.
	 */
	public static final int ALL_FLAGS = PerpetualExtraInfoDataCenterImpl.STABILITY | PerpetualLiquidationDataCenter.STABILITY | PerpetualAccountDataCenterImpl.STABILITY | PerpetualPublicDealDataCenterImpl.STABILITY | PerpetualDepthDataCenter.STABILITY | PerpetualTpSlOrderDataCenterImpl.STABILITY | PerpetualPlanOrderDataCenterImpl2.STABILITY | PerpetualPlanOrderDataCenterImpl.STABILITY | PerpetualPositionDataCenterImpl.STABILITY | PerpetualTickerDataCenterImpl.STABILITY |
			PerpetualMarketDataCenterImpl.STABILITY | NamedThreadScope.STABILITY | NamedThreadScope.STABILITY | NamedThreadScope.STABILITY;

	/**
	 * These static accessors let the listener reach the concrete center types rather than the
	 * interface-typed views.
	 */
	public static final PerpetualAccountDataCenterImpl marginManagerOf(PerpetualDataHub hub)
	{
		return hub.marginManager;
	}

	public static final PerpetualExtraInfoDataCenterImpl positionManagerOf(PerpetualDataHub hub)
	{
		return hub.positionManager;
	}

	public static final PerpetualMarketDataCenterImpl marketDataCenterOf(PerpetualDataHub hub)
	{
		return hub.marketDataCenter;
	}

	public static final PerpetualPlanOrderDataCenterImpl orderManagerOf(PerpetualDataHub hub)
	{
		return hub.orderManager;
	}

	public static final PerpetualPlanOrderDataCenterImpl2 tpslManagerOf(PerpetualDataHub hub)
	{
		return hub.tpslManager;
	}

	public static final PerpetualPositionDataCenterImpl fundingManagerOf(PerpetualDataHub hub)
	{
		return hub.fundingManager;
	}

	public static final PerpetualTickerDataCenterImpl tickerManagerOf(PerpetualDataHub hub)
	{
		return hub.tickerManager;
	}

	public static final PerpetualTpSlOrderDataCenterImpl accountManagerOf(PerpetualDataHub hub)
	{
		return hub.accountManager;
	}

	public static final PerpetualLiquidationDataCenter leverageManagerOf(PerpetualDataHub hub)
	{
		return hub.leverageManager;
	}

	/**
	 * The public getters expose only the interface-typed views; the concrete centers stay behind
	 * the static accessors.
	 */
	public final PerpMarginClient getMarginView()
	{
		return this.marginView;
	}

	public final PerpLiquidationClient getLiquidationView()
	{
		return this.liquidationView;
	}

	public final PerpetualDepthService getAccountView()
	{
		return this.accountView;
	}

	public final PerpetualDataCenter2 getPositionView()
	{
		return this.positionView;
	}

	public final PerpetualMarketDataCenter getTickerView()
	{
		return this.tickerView;
	}

	public final PerpOrderClient getOrderView()
	{
		return this.orderView;
	}

	public final PerpTpslClient getTpslView()
	{
		return this.tpslView;
	}

	public final PerpPositionClient getFundingView()
	{
		return this.fundingView;
	}

	public final NamedThreadScope getPrivateTopic()
	{
		return this.privateTopic;
	}

	public final PerpetualTickerDataCenter getMarketView()
	{
		return this.marketView;
	}

	public final PerpTpSlDataCenter getOrderBookView()
	{
		return this.orderBookView;
	}

	public final PerpTradeClient getTradeView()
	{
		return this.tradeView;
	}

	/**
	 * Registers the push handlers of ten centers with one registry, market data first.
	 * positionView is positionManager under its interface type.
	 */
	public final void applyUpdate(MessageSink sink, PushHandlerRegistry registry)
	{
		this.marketDataCenter.registerPushHandlers(registry);
		this.tickerManager.registerPushHandlers(registry);
		this.fundingManager.registerPushHandlers(registry);
		this.tpslManager.registerPushHandlers(registry);
		this.orderManager.registerPushHandlers(registry);
		this.accountManager.registerPushHandlers(registry);
		this.liquidationManager.registerPushHandlers(registry);
		this.riskManager.registerPushHandlers(registry);
		this.marginManager.registerPushHandlers(registry);
		this.positionView.registerPushHandlers(registry);
	}

	/**
	 * Shared callback object. Each method forwards to the center that owns the data, through the
	 * hub's static accessors, so centers depend on this listener rather than on each other.
	 */
	public static final class PerpetualListenerImpl implements DepthListener
	{
		public final PerpetualDataHub hub;

		public PerpetualListenerImpl(PerpetualDataHub perpetualDataHub)
		{
			this.hub = perpetualDataHub;
		}

		@Override
		public PerpetualProductData getProduct(String str)
		{
			// Product metadata, precision, symbol state and request state all go to
			// marketDataCenter.
			return PerpetualDataHub.marketDataCenterOf(this.hub).getProduct(str);
		}

		@Override
		public Object updateTicker(PerpetualTickerData perpetualTickerData, Continuation continuation)
		{
			return PerpetualDataHub.marketDataCenterOf(this.hub).updateTicker(perpetualTickerData, continuation);
		}

		@Override
		public Map getPositions(String str)
		{
			// Position lookups (the map, the info string and the open position) are answered by
			// fundingManager.
			return PerpetualDataHub.fundingManagerOf(this.hub).getPositions(str);
		}

		@Override
		public void setSymbolState(String str, boolean enabled)
		{
			PerpetualDataHub.marketDataCenterOf(this.hub).setSymbolState(str, enabled);
		}

		@Override
		public Integer getPrecision(String str)
		{
			return PerpetualDataHub.marketDataCenterOf(this.hub).getPrecision(str);
		}

		@Override
		public void requestExtraInfo(String str, String str2, AppLog.RiskLimitTrigger riskLimitTrigger)
		{
			// Extra-info requests go to positionManager with the trigger passed through unchanged.
			PerpetualDataHub.positionManagerOf(this.hub).requestExtraInfo(str, str2, riskLimitTrigger);
		}

		@Override
		public PerpetualTickerData getTicker(String str)
		{
			return PerpetualDataHub.tickerManagerOf(this.hub).getTicker(str);
		}

		@Override
		public void onPositionApiSuccess()
		{
			// After a successful position API call, accountManager and marginManager are notified
			// first. positionManager then refreshes, tagged with the PositionApiSuccess trigger.
			PerpetualDataHub.accountManagerOf(this.hub).onPositionApiSuccess();
			PerpetualDataHub.marginManagerOf(this.hub).onPositionApiSuccess();
			PerpetualDataHub.positionManagerOf(this.hub).refresh(AppLog.RiskLimitTrigger.PositionApiSuccess);
		}

		@Override
		public void onTpslOrderUpdate(PerpTPSLOrderData perpTPSLOrderData)
		{
			// TP/SL order updates are handed to fundingManager.
			PerpetualDataHub.fundingManagerOf(this.hub).onTpslOrderUpdate(perpTPSLOrderData);
		}

		@Override
		public void onSymbolChanged(String str)
		{
			// A symbol change reuses refreshProduct. It pushes the product to the same four
			// centers, or does nothing for a symbol with no product.
			refreshProduct(str);
		}

		@Override
		public void onRequestState(RequestState requestState)
		{
			PerpetualDataHub.marketDataCenterOf(this.hub).onRequestState(requestState);
		}

		@Override
		public String getPositionInfo(String str)
		{
			return PerpetualDataHub.fundingManagerOf(this.hub).getPositionInfo(str);
		}

		@Override
		public void clearAll()
		{
			// Clears seven centers in this order: tickerManager, fundingManager, orderManager,
			// accountManager, tpslManager, marginManager and leverageManager.
			PerpetualDataHub.tickerManagerOf(this.hub).clear();
			PerpetualDataHub.fundingManagerOf(this.hub).clear();
			PerpetualDataHub.orderManagerOf(this.hub).clear();
			PerpetualDataHub.accountManagerOf(this.hub).clear();
			PerpetualDataHub.tpslManagerOf(this.hub).clear();
			PerpetualDataHub.marginManagerOf(this.hub).clear();
			PerpetualDataHub.leverageManagerOf(this.hub).clear();
		}

		@Override
		public void updatePositions(List list)
		{
			PerpetualDataHub.fundingManagerOf(this.hub).updatePositions(list);
		}

		@Override
		public void refreshProduct(String str)
		{
			// getProduct is this listener's own method, so the lookup goes through
			// marketDataCenter. A null product ends the refresh with no center updated.
			PerpetualProductData product = getProduct(str);
			if (product == null)
			{
				return;
			}
			// onTickerUpdate pushes the product to the same four centers in the same order.
			PerpetualDataHub.fundingManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.orderManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.tpslManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.accountManagerOf(this.hub).onProductUpdated(product);
		}

		@Override
		public PerpOpenPositionData getOpenPosition(String str)
		{
			return PerpetualDataHub.fundingManagerOf(this.hub).getOpenPosition(str);
		}

		@Override
		public void onDepthData(DepthData depthData)
		{
			// Depth data goes to tickerManager first, then to marketDataCenter.
			PerpetualDataHub.tickerManagerOf(this.hub).onDepthData(depthData);
			PerpetualDataHub.marketDataCenterOf(this.hub).onDepthData(depthData);
		}

		@Override
		public void refreshAccount(String str)
		{
			// Account refresh for the given key is handled by marginManager alone.
			PerpetualDataHub.marginManagerOf(this.hub).refreshAccount(str);
		}

		@Override
		public void onTickerUpdate(PerpetualTickerData perpetualTickerData)
		{
			// The ticker is stored in marketDataCenter before the product lookup. The product for
			// the ticker's symbol is then fanned out as in refreshProduct; an unknown symbol stops
			// after the store.
			PerpetualDataHub.marketDataCenterOf(this.hub).onTickerUpdate(perpetualTickerData);
			PerpetualProductData product = getProduct(perpetualTickerData.getSymbol());
			if (product == null)
			{
				return;
			}
			PerpetualDataHub.fundingManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.orderManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.tpslManagerOf(this.hub).onProductUpdated(product);
			PerpetualDataHub.accountManagerOf(this.hub).onProductUpdated(product);
		}
	}
}
