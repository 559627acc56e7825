/*
 * Contract between a trade chart and its host for take-profit/stop-loss dialogs, line data,
 * selection, visibility, loading and confirmation. Several hooks have empty defaults, so an
 * implementer overrides only what it uses.
 */
package unnamed;

import com.quavalor.vau.trade.bean.kchart.TradeOrderItem;
import com.quavalor.vau.trade.data.enums.OneTapState;
import com.torrovo.kline.LineDataBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface TradeChartCallbacks {
	void showTakeProfitStopLoss(TradeOrderItem item, String symbol, boolean liveMode, Function0 onConfirm);

	/**
	 * Default-argument bridge. Bit 3 of mask (value 8) marks onConfirm as omitted, so it is
	 * replaced with null. A non-null last argument throws instead of dispatching.
	 */
	static void showTakeProfitStopLoss$default(TradeChartCallbacks callbacks, TradeOrderItem item, String symbol, boolean liveMode, Function0 onConfirm, int mask, Object ignored) {
		if (ignored != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTakeProfitStopLoss");
		} else {
			if ((mask & 8) != 0) {
				onConfirm = null;
			}

			callbacks.showTakeProfitStopLoss(item, symbol, liveMode, onConfirm);
		}
	}

	void setLineData(LineDataBean lineData, boolean resetZoom);

	void hide();

	void setSelectedIndex(Integer index);

	void reset();

	void setEnabled3(boolean enabled);

	void setTimestamp(long timestamp);

	Function1 getCallback(String name);

	void setVisible(boolean visible);

	void setChecked(boolean checked);

	default void setLoading(boolean loading) {}

	/**
	 * Returns 0 unless the implementation supplies a page size.
	 */
	default int getPageSize() {
		return 0;
	}

	default void onOneTapStateChanged(OneTapState state) {}

	default void onConfirm(boolean isWarning, Function0 confirm, Function0 retry) {}

	default void onLoadFinished() {}

	default void onRefresh() {}

	void onDismiss();
}
