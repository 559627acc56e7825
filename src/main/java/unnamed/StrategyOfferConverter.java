/*
 * Converts strategy offer beans into one array value, adding one map-built object per bean in list
 * order. buildOffers walks the list and hands each bean to fillOfferFields, through a lambda given
 * to addObject. fillOfferFields writes a fixed set of keys, using number, boolean or string
 * helpers according to each field's type.
 */
package unnamed;

import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferBean;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StrategyOfferConverter {
    public static final StrategyOfferConverter INSTANCE = new StrategyOfferConverter();

    /**
     * Returns Unit so that it can serve as the body of the Kotlin Function1 lambda passed to
     * addObject.
     */
    public static final Unit fillOfferFields(final StrategyOfferBean strategyOfferBean, final MapBuilder offerBuilder) {
        // The number, boolean and string helpers decide how each key's value is written.
        BuilderExtensions.putNumber(offerBuilder, "offerNo", strategyOfferBean.getOfferNo());
        BuilderExtensions.putBoolean(offerBuilder, "active", strategyOfferBean.getActive());
        BuilderExtensions.putString(offerBuilder, "profitShareRatio", strategyOfferBean.getProfitShareRatio());
        BuilderExtensions.putString(offerBuilder, "settlementFrequency", strategyOfferBean.getSettlementFrequency());
        BuilderExtensions.putString(offerBuilder, "targetAudience", strategyOfferBean.getTargetAudience());
        BuilderExtensions.putString(offerBuilder, "accessMode", strategyOfferBean.getAccessMode());
        BuilderExtensions.putString(offerBuilder, "expiryDate", strategyOfferBean.getExpiryDate());
        BuilderExtensions.putString(offerBuilder, "maxCopiers", strategyOfferBean.getMaxCopiers());
        BuilderExtensions.putString(offerBuilder, "minInvestmentPerCopy", strategyOfferBean.getMinInvestmentPerCopy());
        // The minimum lot size is always sent as a fixed value
        BuilderExtensions.putString(offerBuilder, "minLotsPerOrder", "0.01");
        BuilderExtensions.putString(offerBuilder, "minLotsMultiplePerOrder", strategyOfferBean.getMinLotsMultiplePerOrder());
        BuilderExtensions.putString(offerBuilder, "minLotsRatioPerOrder", strategyOfferBean.getMinLotsRatioPerOrder());
        return Unit.INSTANCE;
    }

    public final ArrayValue buildOffers(final List strategyOfferBeans) {
        final ArrayBuilder arrayBuilder = new ArrayBuilder();
        // A null list gives an empty array, never null.
        if (strategyOfferBeans != null) {
            Iterator iterator = strategyOfferBeans.iterator();
            while (iterator.hasNext()) {
                // Any element that is not a StrategyOfferBean makes this cast throw a
                // ClassCastException.
                final StrategyOfferBean strategyOfferBean = (StrategyOfferBean) iterator.next();
                // Each iteration captures its own bean, so every lambda fills its builder from the
                // bean it was created with.
                BuilderExtensions.addObject(arrayBuilder, (Function1<MapBuilder, Unit>) offerBuilder -> fillOfferFields(strategyOfferBean, offerBuilder));
            }
        }
        return arrayBuilder.build();
    }
}
