/*
 * Stores whether a red-dot indicator has been read as one boolean in the local cache from
 * MmkvCaches, false until markRedDotRead writes true.
 */
package unnamed;

public final class TradeMarketRedDot {

    public static final TradeMarketRedDot instance = new TradeMarketRedDot();

    /**
     * 获取红点是否已读
     */
    public final boolean isRedDotRead() {
        return MmkvCaches.INSTANCE.getLocalData().getBoolean("trade_market_explore_non_compliant_red_dot_read", false);
    }

    /**
     * 标记红点已读
     */
    public final void markRedDotRead() {
        MmkvCaches.INSTANCE.getLocalData().put("trade_market_explore_non_compliant_red_dot_read", Boolean.TRUE);
    }

}
