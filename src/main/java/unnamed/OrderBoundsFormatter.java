/*
 * Builds display strings for the size limits of perpetual orders: an approximate value for an
 * entered amount, the maximum quantity with its over-limit message, and below-minimum or
 * minimum-order messages. Each public path reads the product's contract size through
 * ContractSizeUtils and limits from OrderBoundsRules, then branches on PerpOrderAmountUnitOption
 * into underlying-amount, USD-value and cost forms. Numbers are formatted with RoundingMode.DOWN,
 * stripped of trailing zeros and followed by a unit, or "--" when the unit is blank. A missing or
 * empty input or intermediate makes a method return null. computeMaxOrderQuantity and
 * pendingOrderVolume also read the product and order caches held by AppContainer.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.language.R;
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption;

import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.text.StringsKt;

public final class OrderBoundsFormatter {
    public static final OrderBoundsFormatter INSTANCE = new OrderBoundsFormatter();

    // Bits 0x80..0x400 of the mask select the defaults for the last four arguments.
    public static String formatMinOrderWithDefaults(
            OrderBoundsFormatter orderBoundsFormatter,
            Context context,
            PerpetualProductData perpetualProductData,
            PerpOrderAmountUnitOption perpOrderAmountUnitOption,
            String str,
            OrderType orderType,
            boolean z,
            boolean z2,
            String str2,
            PriceSource priceSource,
            String str3,
            String str4,
            int i,
            Object obj) {
        // Forwards to belowMinimumOrderError on the given instance, with flags in i replacing
        // str2, priceSource, str3 and str4 by empty strings or PriceSource.MARKET. For example, i
        // = 384 (128 | 256) blanks str2 and forces MARKET, while str3 and str4 pass through.
        return orderBoundsFormatter.belowMinimumOrderError(
                context,
                perpetualProductData,
                perpOrderAmountUnitOption,
                str,
                orderType,
                z,
                z2,
                (i & 128) != 0 ? "" : str2,
                (i & 256) != 0 ? PriceSource.MARKET : priceSource,
                (i & 512) != 0 ? "" : str3,
                (i & 1024) != 0 ? "" : str4);
    }

    /**
     * Returns "≈value unit" for the entered amount str, or null when the product, the amount, the
     * contract size, the needed limit or any intermediate string is missing or empty. Each branch
     * reduces an amount to a whole number, formatted to 0 decimal places with RoundingMode.DOWN,
     * then combines it with the contract size. The underlying branch also multiplies by priceLimit
     * and shows baseUnit; the USD and cost branches show quoteUnit.
     */
    public final String formatApproxOrderValue(
            PerpetualProductData perpetualProductData,
            PerpOrderAmountUnitOption perpOrderAmountUnitOption,
            String str,
            int i,
            OrderType orderType,
            boolean z,
            boolean z2,
            String str2,
            PriceSource priceSource,
            String str3,
            String str4) {
        String m;
        String m2;
        String m3;
        String m4;
        String m5;
        // An empty amount returns null before any limit is looked up.
        if (perpetualProductData == null || str.length() == 0) {
            return null;
        }
        String contractSize = ContractSizeUtils.extractContractSize(perpetualProductData);
        if (contractSize == null) {
            return null;
        }

        OrderBoundsRules orderBoundsRules = OrderBoundsRules.INSTANCE;
        // maxQuantity feeds the USD and cost branches, and priceLimit feeds the underlying branch.
        String maxQuantity = orderBoundsRules.maxQuantity(
                perpetualProductData,
                orderType,
                z,
                z2,
                str2,
                priceSource,
                str3,
                str4);
        String priceLimit = orderBoundsRules.priceLimit(perpetualProductData, orderType, str2, priceSource, str3, str4);

        // A null unit option returns null here, because switching on a null enum would throw
        // NullPointerException.
        if (perpOrderAmountUnitOption == null) {
            return null;
        }

        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING:
                if (priceLimit == null) {
                    return null;
                }
                DecimalMath decimalMath = DecimalMath.INSTANCE;
                // Formatting to 0 places with RoundingMode.DOWN truncates toward zero, so 12.7
                // becomes 12. The "" fallback makes an empty result mean there is no usable count,
                // which returns null below.
                String formatString = DecimalFormatUtils.formatString(
                        StringsKt.trim(DecimalMath.roundToStep(decimalMath, str, contractSize, 0, 4, null)).toString(),
                        0,
                        RoundingMode.DOWN,
                        "");
                if (formatString.length() == 0) {
                    formatString = null;
                }
                if (formatString == null) {
                    return null;
                }
                String orderValue = StringsKt.trim(
                        decimalMath.multiply2(decimalMath.multiplyByPrecision(formatString, contractSize), priceLimit)).toString();
                if (orderValue.length() == 0) {
                    return null;
                }
                ContractValueCalculator contractValueCalculator = ContractValueCalculator.INSTANCE;
                // The value is cut to the product's decimalPlaces before trailing zeros are
                // trimmed, and here the fallback is "0" rather than the "" the message helpers
                // pass.
                String trimTrailingZeros = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                orderValue,
                                contractValueCalculator.decimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                "0"));
                if (trimTrailingZeros.length() == 0) {
                    return null;
                }
                m = StringsKt.trim(contractValueCalculator.baseUnit(perpetualProductData)).toString();
                // A blank unit shows as "--", so the result always has a unit after the number.
                return "≈" + trimTrailingZeros + " " + (m.length() == 0 ? "--" : m);
            case BY_VALUE_USD:
                if (maxQuantity == null) {
                    return null;
                }
                // A non-positive maxQuantity returns null before it reaches quantityFromAmount.
                if (DecimalStrings.compare(maxQuantity, "0") <= 0) {
                    return null;
                }
                DecimalMath decimalMath2 = DecimalMath.INSTANCE;
                m2 = StringsKt.trim(DecimalMath.quantityFromAmount(decimalMath2, str, maxQuantity, 0, 4, null)).toString();
                if (m2.length() == 0) {
                    return null;
                }
                String formatString2 = DecimalFormatUtils.formatString(
                        StringsKt.trim(DecimalMath.roundToStep(decimalMath2, m2, contractSize, 0, 4, null)).toString(),
                        0,
                        RoundingMode.DOWN,
                        "");
                if (formatString2.length() == 0) {
                    formatString2 = null;
                }
                if (formatString2 == null) {
                    return null;
                }
                String orderValue2 = StringsKt.trim(decimalMath2.multiplyByPrecision(formatString2, contractSize)).toString();
                if (orderValue2.length() == 0) {
                    return null;
                }
                // Unlike the underlying branch, the USD and cost branches round to
                // countDecimalPlaces.
                String trimTrailingZeros2 = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                orderValue2,
                                AmountFormatter4.INSTANCE.countDecimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                "0"));
                if (trimTrailingZeros2.length() == 0) {
                    return null;
                }
                m3 = StringsKt.trim(ContractValueCalculator.INSTANCE.quoteUnit(perpetualProductData)).toString();
                return "≈" + trimTrailingZeros2 + " " + (m3.length() == 0 ? "--" : m3);
            case BY_COST:
                if (maxQuantity == null) {
                    return null;
                }
                if (DecimalStrings.compare(maxQuantity, "0") <= 0) {
                    return null;
                }
                // i affects only this branch, through the string built from it here, which goes to
                // DecimalMath.divide along with str and maxQuantity.
                String plainString = String.valueOf(kotlin.ranges.f.f(i, 1));
                DecimalMath decimalMath3 = DecimalMath.INSTANCE;
                m4 = StringsKt.trim(DecimalMath.divide(decimalMath3, str, plainString, maxQuantity, 0, 8, null)).toString();
                if (m4.length() == 0) {
                    return null;
                }
                String formatString3 = DecimalFormatUtils.formatString(
                        StringsKt.trim(DecimalMath.roundToStep(decimalMath3, m4, contractSize, 0, 4, null)).toString(),
                        0,
                        RoundingMode.DOWN,
                        "");
                if (formatString3.length() == 0) {
                    formatString3 = null;
                }
                if (formatString3 == null) {
                    return null;
                }
                String orderValue3 = StringsKt.trim(decimalMath3.multiplyByPrecision(formatString3, contractSize)).toString();
                if (orderValue3.length() == 0) {
                    return null;
                }
                String trimTrailingZeros3 = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                orderValue3,
                                AmountFormatter4.INSTANCE.countDecimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                "0"));
                if (trimTrailingZeros3.length() == 0) {
                    return null;
                }
                m5 = StringsKt.trim(ContractValueCalculator.INSTANCE.quoteUnit(perpetualProductData)).toString();
                return "≈" + trimTrailingZeros3 + " " + (m5.length() == 0 ? "--" : m5);
            default:
                // Reached only by an enum constant that is not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the limit from OrderAmountFormatter.getMaxAmount, lowered to the volume still
     * available after the reserved balance and pending orders are taken out, whenever an order
     * volume can be derived from i. When no volume can be derived, the limit is returned
     * unchanged, which may be null.
     */
    public final String computeMaxOrderQuantity(
            PerpetualProductData perpetualProductData,
            boolean z,
            int i,
            OrderType orderType,
            String str,
            PriceSource priceSource,
            String str2,
            String str3) {
        String m;
        String m2;
        String str5;
        String orderVolume;
        String symbol = perpetualProductData.getSymbol();
        // A null symbol or contract size becomes "", and an empty contract size makes the
        // fair-price path yield no volume.
        m = symbol != null ? StringsKt.trim(symbol).toString() : "";
        String productContractSize = perpetualProductData.getContractSize();
        m2 = productContractSize != null ? StringsKt.trim(productContractSize).toString() : "";
        String maxAmount = OrderAmountFormatter.INSTANCE.getMaxAmount(perpetualProductData, orderType, priceSource);
        FairPriceCalc fairPriceCalc = FairPriceCalc.INSTANCE;
        // Fair-price products turn fairPriceAmount into a volume by dividing it by contract size
        // times the cached fair price. For example, amount 1000 with size 0.01 and price 2000
        // gives 1000 / 20 = 50.
        if (fairPriceCalc.usesFairPrice(perpetualProductData)) {
            String fairPriceAmount = fairPriceCalc.fairPriceAmount(perpetualProductData, i);
            // The fair price comes from the product cache entry for the symbol, not from the
            // product that was passed in.
            PerpetualProductData find = AppContainer.INSTANCE.get().productCache().find(m);
            String fairPrice = find != null ? find.getFairPrice() : null;
            if (fairPriceAmount == null || fairPrice == null || fairPrice.length() == 0) {
                orderVolume = null;
            } else if (m2.length() <= 0 || DecimalStrings.compare(fairPrice, "0") <= 0) {
                orderVolume = null;
            } else {
                String multiply2 = DecimalStrings.multiply2(m2, fairPrice);
                orderVolume = DecimalStrings.compare(multiply2, "0") > 0
                        ? DecimalStrings.divide(fairPriceAmount, multiply2, 0, 1)
                        : null;
            }
        } else {
            orderVolume = fairPriceCalc.limitAmount(perpetualProductData, i);
        }

        // Without a derivable volume, the plain maximum is the answer.
        if (orderVolume == null) {
            return maxAmount;
        }

        String reservedBalance = fairPriceCalc.reservedBalance(m, z);
        String pendingVolume = pendingOrderVolume(m, z);
        // available = volume − reserved − pending, floored at "0". For example, 100 − 20 − 30
        // gives 50, while 10 − 20 − 0 gives 0.
        String available = DecimalStrings.subtract2(DecimalStrings.subtract2(orderVolume, reservedBalance), pendingVolume);
        str5 = DecimalStrings.compare(available, "0") >= 0 ? available : "0";
        // The smaller of maxAmount and available wins, so a max of 40 with 50 available gives 40;
        // a null maxAmount returns the available volume.
        String minOfStrings = minOfStrings(maxAmount, str5);
        return minOfStrings == null ? str5 : minOfStrings;
    }

    /**
     * Returns a Pair of the localized above-maximum message and the value it shows, or null when
     * the product, contract size, maximum quantity, needed limit or formatted number is missing.
     * The number in the message is rounded down and trimmed, while the second element keeps the
     * full-precision value.
     */
    public final Pair maxOrderErrorMessage(
            Context context,
            PerpetualProductData perpetualProductData,
            PerpOrderAmountUnitOption perpOrderAmountUnitOption,
            String str,
            OrderType orderType,
            boolean z,
            boolean z2,
            String str2,
            PriceSource priceSource,
            String str3,
            String str4) {
        if (perpetualProductData == null) {
            return null;
        }
        String contractSize = ContractSizeUtils.extractContractSize(perpetualProductData);
        if (contractSize == null) {
            return null;
        }
        String computeMaxOrderQuantity;
        // Trigger orders use the plain maximum; other order types go through
        // computeMaxOrderQuantity, which also takes out reserved and pending volume.
        if (orderType == OrderType.TRIGGER) {
            computeMaxOrderQuantity = OrderAmountFormatter.INSTANCE.getMaxAmount(perpetualProductData, orderType, priceSource);
        } else {
            // A non-integer str such as "2.5" or "" parses to null and is passed as 0.
            Integer parsedInt = StringsKt.toIntOrNull(str);
            computeMaxOrderQuantity = computeMaxOrderQuantity(
                    perpetualProductData,
                    z,
                    parsedInt != null ? parsedInt.intValue() : 0,
                    orderType,
                    str2,
                    priceSource,
                    str3,
                    str4);
        }
        if (computeMaxOrderQuantity == null) {
            return null;
        }
        // Looked up before the unit check, and read only by the USD and cost branches.
        String maxAmountLimit = OrderBoundsRules.INSTANCE.maxAmountLimit(
                perpetualProductData,
                orderType,
                z,
                z2,
                str2,
                priceSource,
                str3,
                str4);
        DecimalMath decimalMath = DecimalMath.INSTANCE;
        String multiplyByPrecision = decimalMath.multiplyByPrecision(computeMaxOrderQuantity, contractSize);
        if (perpOrderAmountUnitOption == null) {
            return null;
        }

        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING:
                // This branch shows quantity × contract size at countDecimalPlaces with quoteUnit,
                // and returns the trimmed full-precision quantity as the second element.
                String trimmedQuantity = StringsKt.trim(multiplyByPrecision).toString();
                String trimTrailingZeros = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                trimmedQuantity,
                                AmountFormatter4.INSTANCE.countDecimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                ""));
                if (trimTrailingZeros.length() == 0) {
                    return null;
                }
                String m = StringsKt.trim(ContractValueCalculator.INSTANCE.quoteUnit(perpetualProductData)).toString();
                return new Pair(
                        context.getString(R.string.above_maximum_order_amount, trimTrailingZeros + " " + (m.length() == 0 ? "--" : m)),
                        trimmedQuantity);
            case BY_VALUE_USD:
                if (maxAmountLimit == null) {
                    return null;
                }
                // The USD branch scales the quantity by maxAmountLimit and shows it at
                // decimalPlaces in baseUnit.
                String multiply2 = StringsKt.trim(decimalMath.multiply2(multiplyByPrecision, maxAmountLimit)).toString();
                String trimTrailingZeros2 = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                multiply2,
                                ContractValueCalculator.INSTANCE.decimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                ""));
                if (trimTrailingZeros2.length() == 0) {
                    return null;
                }
                String m2 = StringsKt.trim(ContractValueCalculator.INSTANCE.baseUnit(perpetualProductData)).toString();
                return new Pair(
                        context.getString(R.string.above_maximum_order_amount, trimTrailingZeros2 + " " + (m2.length() == 0 ? "--" : m2)),
                        multiply2);
            case BY_COST:
                if (maxAmountLimit == null) {
                    return null;
                }
                // Cost is computed from maxAmountLimit, the maximum quantity, the contract size
                // and str, and is reported with the above_maximum_order_cost string.
                String computeCost = StringsKt.trim(
                        DecimalMath.computeCost(decimalMath, maxAmountLimit, computeMaxOrderQuantity, contractSize, str, 0, 16, null)).toString();
                String trimTrailingZeros3 = NumberFormats.trimTrailingZeros(
                        DecimalFormatUtils.formatString(
                                computeCost,
                                ContractValueCalculator.INSTANCE.decimalPlaces(perpetualProductData),
                                RoundingMode.DOWN,
                                ""));
                if (trimTrailingZeros3.length() == 0) {
                    return null;
                }
                String m3 = StringsKt.trim(ContractValueCalculator.INSTANCE.baseUnit(perpetualProductData)).toString();
                return new Pair(
                        context.getString(R.string.above_maximum_order_cost, trimTrailingZeros3 + " " + (m3.length() == 0 ? "--" : m3)),
                        computeCost);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the numerically smaller of two decimal strings, the non-null one when only one is
     * present, or null when both are null; ties return str. For example, "5" and "3" give "3", and
     * null with "3" gives "3".
     */
    public final String minOfStrings(String str, String str2) {
        if (str == null || str2 == null) {
            if (str == null) {
                if (str2 == null) {
                    return null;
                }
            } else {
                str2 = str;
            }
            return str2;
        }
        if (DecimalStrings.compare(str, str2) <= 0) {
            str2 = str;
        }
        return str2;
    }

    /**
     * Builds the below-minimum message from the product's minV, or null when the product, minV,
     * contract size or a needed limit is missing. The minimum is scaled by contract size and
     * handed to the same formatters that minimumOrderMessage uses, with the below_minimum strings.
     */
    public final String belowMinimumOrderError(
            Context context,
            PerpetualProductData perpetualProductData,
            PerpOrderAmountUnitOption perpOrderAmountUnitOption,
            String str,
            OrderType orderType,
            boolean z,
            boolean z2,
            String str2,
            PriceSource priceSource,
            String str3,
            String str4) {
        if (perpetualProductData == null) {
            return null;
        }
        String minV = perpetualProductData.getMinV();
        if (minV == null) {
            return null;
        }
        // A minV made only of whitespace trims to empty and counts as missing.
        String trimmedMinV = StringsKt.trim(minV).toString();
        if (trimmedMinV.length() <= 0) {
            return null;
        }
        String contractSize = ContractSizeUtils.extractContractSize(perpetualProductData);
        if (contractSize == null) {
            return null;
        }
        String multiplyByPrecision = DecimalMath.INSTANCE.multiplyByPrecision(trimmedMinV, contractSize);
        // The underlying message needs no limit, so the lookup is skipped for BY_VALUE_UNDERLYING.
        String maxAmountLimit = perpOrderAmountUnitOption == PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING
                ? null
                : OrderBoundsRules.INSTANCE.maxAmountLimit(
                perpetualProductData,
                orderType,
                z,
                z2,
                str2,
                priceSource,
                str3,
                str4);

        if (perpOrderAmountUnitOption == null) {
            return null;
        }

        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING:
                return formatUnderlyingMessage(multiplyByPrecision, perpetualProductData, R.string.below_minimum_order_amount, context);
            case BY_VALUE_USD:
                return formatValueMessage(multiplyByPrecision, maxAmountLimit, perpetualProductData, R.string.below_minimum_order_amount, context);
            case BY_COST:
                // The cost form starts from the raw trimmed minV, not from the value scaled by
                // contract size.
                return formatCostMessage(maxAmountLimit, trimmedMinV, contractSize, str, perpetualProductData, R.string.below_minimum_order_cost, context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Follows the same pipeline as belowMinimumOrderError, but always looks up minAmountLimit,
     * uses the min_order strings and takes no z or z2 flags.
     */
    public final String minimumOrderMessage(
            Context context,
            PerpetualProductData perpetualProductData,
            PerpOrderAmountUnitOption perpOrderAmountUnitOption,
            String str,
            OrderType orderType,
            String str2,
            PriceSource priceSource,
            String str3,
            String str4) {
        if (perpetualProductData == null) {
            return null;
        }
        String minV = perpetualProductData.getMinV();
        if (minV == null) {
            return null;
        }
        String trimmedMinV = StringsKt.trim(minV).toString();
        if (trimmedMinV.length() <= 0) {
            return null;
        }
        String contractSize = ContractSizeUtils.extractContractSize(perpetualProductData);
        if (contractSize == null) {
            return null;
        }
        String multiplyByPrecision = DecimalMath.INSTANCE.multiplyByPrecision(trimmedMinV, contractSize);
        String minAmountLimit = OrderBoundsRules.INSTANCE.minAmountLimit(perpetualProductData, orderType, str2, priceSource, str3, str4);

        if (perpOrderAmountUnitOption == null) {
            return null;
        }

        switch (perpOrderAmountUnitOption) {
            case BY_VALUE_UNDERLYING:
                return formatUnderlyingMessage(multiplyByPrecision, perpetualProductData, R.string.min_order_amount, context);
            case BY_VALUE_USD:
                return formatValueMessage(multiplyByPrecision, minAmountLimit, perpetualProductData, R.string.min_order_amount, context);
            case BY_COST:
                return formatCostMessage(minAmountLimit, trimmedMinV, contractSize, str, perpetualProductData, R.string.min_order_cost, context);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Sums the remaining volume of cached orders for the trimmed symbol whose order type is 1 and
     * whose side is 3 when z is true, else 1. It returns "0" for a blank symbol or when there are
     * no orders. Only positive remainVol values are added, so remainders 2, 0.5 and 0 sum to
     * "2.5".
     */
    public final String pendingOrderVolume(String str, boolean z) {
        String m = StringsKt.trim(str).toString();
        if (m.length() == 0) {
            return "0";
        }
        Map ordersFor = AppContainer.INSTANCE.get().orderCache().ordersFor(m);
        if (ordersFor == null || ordersFor.isEmpty()) {
            return "0";
        }
        int i = z ? 3 : 1;
        String str2 = "0";
        // Raw map values are cast to PerpLimitOrderData, so a value of any other type would throw
        // ClassCastException.
        for (PerpLimitOrderData perpLimitOrderData : (Collection<PerpLimitOrderData>) ordersFor.values()) {
            if (perpLimitOrderData.getOrderType() == 1 && perpLimitOrderData.getSide() == i) {
                String remainVol = perpLimitOrderData.getRemainVol();
                if (DecimalStrings.compare(remainVol, "0") > 0) {
                    str2 = DecimalStrings.add2(str2, remainVol);
                }
            }
        }
        return str2;
    }

    /**
     * Formats computeCost(str, str2, str3, str4) to the product's decimalPlaces with
     * RoundingMode.DOWN, trims trailing zeros and puts "value unit" into string resource i. A null
     * limit str or an empty formatted value gives null.
     */
    public final String formatCostMessage(
            String str,
            String str2,
            String str3,
            String str4,
            PerpetualProductData perpetualProductData,
            int i,
            Context context) {
        String m;
        if (str == null) {
            return null;
        }
        String m2 = StringsKt.trim(
                DecimalMath.computeCost(DecimalMath.INSTANCE, str, str2, str3, str4, 0, 16, null)).toString();
        String trimTrailingZeros = NumberFormats.trimTrailingZeros(
                DecimalFormatUtils.formatString(
                        m2,
                        ContractValueCalculator.INSTANCE.decimalPlaces(perpetualProductData),
                        RoundingMode.DOWN,
                        ""));
        if (trimTrailingZeros.length() == 0) {
            return null;
        }
        m = StringsKt.trim(ContractValueCalculator.INSTANCE.baseUnit(perpetualProductData)).toString();
        return context.getString(i, trimTrailingZeros + " " + (m.length() == 0 ? "--" : m));
    }

    /**
     * Multiplies the scaled quantity str by the limit str2, formats the result the same way as
     * formatCostMessage and uses baseUnit; a null str2 returns null.
     */
    public final String formatValueMessage(
            String str,
            String str2,
            PerpetualProductData perpetualProductData,
            int i,
            Context context) {
        String m;
        if (str2 == null) {
            return null;
        }
        String m2 = StringsKt.trim(DecimalMath.INSTANCE.multiply2(str, str2)).toString();
        String trimTrailingZeros = NumberFormats.trimTrailingZeros(
                DecimalFormatUtils.formatString(
                        m2,
                        ContractValueCalculator.INSTANCE.decimalPlaces(perpetualProductData),
                        RoundingMode.DOWN,
                        ""));
        if (trimTrailingZeros.length() == 0) {
            return null;
        }
        m = StringsKt.trim(ContractValueCalculator.INSTANCE.baseUnit(perpetualProductData)).toString();
        return context.getString(i, trimTrailingZeros + " " + (m.length() == 0 ? "--" : m));
    }

    /**
     * Needs no limit: it formats the scaled quantity to countDecimalPlaces with RoundingMode.DOWN
     * and appends quoteUnit.
     */
    public final String formatUnderlyingMessage(
            String str,
            PerpetualProductData perpetualProductData,
            int i,
            Context context) {
        String m;
        String trimTrailingZeros = NumberFormats.trimTrailingZeros(
                DecimalFormatUtils.formatString(
                        StringsKt.trim(str).toString(),
                        AmountFormatter4.INSTANCE.countDecimalPlaces(perpetualProductData),
                        RoundingMode.DOWN,
                        ""));
        // Because the fallback passed above is "", an empty result means there is no displayable
        // value, which returns null.
        if (trimTrailingZeros.length() == 0) {
            return null;
        }
        m = StringsKt.trim(ContractValueCalculator.INSTANCE.quoteUnit(perpetualProductData)).toString();
        return context.getString(i, trimTrailingZeros + " " + (m.length() == 0 ? "--" : m));
    }
}
