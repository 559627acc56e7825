package unnamed;

/**
 * Each ForSort getter supplies one value that products can be ordered by.
 */
public interface SortableProduct {
   ProductType2 getProductType();

   String getSymbol();

   String getSymbolForSort();

   double getRiseFallRateForSort();

   String getRiseFallRateUIForSort();

   boolean getMarketCloseForSort();

   String getEnableForSort();

   int getTradeVolumeForSort();
}
