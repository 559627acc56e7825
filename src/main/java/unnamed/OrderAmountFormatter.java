/*
 * Converts order amount strings for perpetual order entry into display text, and picks which
 * maximum amount applies. The formatters return an empty string when a required input is blank or,
 * where checked with DecimalMath.compare, not above zero; getMaxAmount returns null in that case.
 * formatAmountByUnit and formatPercent both finish through formatFloor, and the enum branches rely
 * on the ordinal tables in WhenMappings.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption;

import java.math.RoundingMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class OrderAmountFormatter {
    public static final OrderAmountFormatter INSTANCE = new OrderAmountFormatter();

    /**
     * Honors only mask bit 128, the eighth parameter defaultDisplay, which it replaces with an
     * empty string; other bits and marker are not read.
     */
    public static String formatAmountWithDefault$default(OrderAmountFormatter orderAmountFormatter, String rawAmount, int percent, String groupSeparator, String decimalSeparator, String currencyPrefix, String currencySuffix, boolean withoutDefault, String defaultDisplay, int mask, Object marker) {
        if ((mask & 128) != 0) {
            defaultDisplay = "";
        }
        return orderAmountFormatter.formatAmount(rawAmount, percent, groupSeparator, decimalSeparator, currencyPrefix, currencySuffix, withoutDefault, defaultDisplay);
    }

    public final String formatAmount(String rawAmount, int percent, String groupSeparator, String decimalSeparator, String currencyPrefix, String currencySuffix, boolean withoutDefault, String defaultDisplay) {
        // A non-positive percent, or a trimmed amount that is blank or non-positive, yields an
        // empty string before any formatting.
        if (percent <= 0) {
            return "";
        }
        String string = StringsKt.trim(rawAmount).toString();
        if (string.length() == 0 || DecimalMath.compare(string, "0") <= 0) {
            return "";
        }
        // Below 100 the amount is scaled by percent/100, so 250 at 40 becomes 250*40/100 = 100; a
        // percent of 100 or more keeps the full amount.
        if (percent < 100) {
            string = DecimalMath.divide$default(DecimalMath.multiply2(string, String.valueOf(percent)), "100", 20, 0, 4, null);
        }
        // withoutDefault selects DecimalMath2.convert, otherwise convertWithDefault with
        // defaultDisplay; the trimmed result is then rounded with RoundingMode.DOWN and an empty
        // last argument.
        return DecimalFormatUtils.formatString(StringsKt.trim(withoutDefault ? DecimalMath2.convert$default(DecimalMath2.INSTANCE, string, groupSeparator, decimalSeparator, currencyPrefix, currencySuffix, 0, 0, 96, null) : DecimalMath2.convertWithDefault$default(DecimalMath2.INSTANCE, string, groupSeparator, decimalSeparator, currencyPrefix, currencySuffix, defaultDisplay, 0, 0, 192, null)).toString(), 0, RoundingMode.DOWN, "");
    }

    /**
     * Converts an amount in the chosen unit to a quantity at the given price. BY_VALUE_UNDERLYING
     * converts directly, BY_VALUE_USD first goes through valueToAmount with unitValue, and BY_COST
     * first goes through costToAmount with leverage and unitValue.
     */
    public final String formatAmountByUnit(String amountWithPrecision, PerpOrderAmountUnitOption unitOption, String unitValue, String price, int leverage, boolean ignored) {
        String quantity;
        if (amountWithPrecision.length() == 0) {
            return "";
        }
        String priceValue = StringsKt.trim(price).toString();
        // A blank or non-positive price makes the whole conversion return empty.
        if (!(priceValue.length() > 0) || DecimalMath.compare(priceValue, "0") <= 0) {
            priceValue = null;
        }
        if (priceValue == null) {
            return "";
        }
        int mapping = WhenMappings.$EnumSwitchMapping$0[unitOption.ordinal()];
        if (mapping == 1) {
            quantity = StringsKt.trim(DecimalMath2.amountToQuantity$default(DecimalMath2.INSTANCE, amountWithPrecision, priceValue, 0, 4, null)).toString();
        } else if (mapping == 2) {
            // Both unit-based branches need a positive trimmed unitValue and a non-empty
            // intermediate amount, and return empty otherwise.
            if (unitValue != null) {
                String trimmedUnit = StringsKt.trim(unitValue).toString();
                if (trimmedUnit != null) {
                    if (!(trimmedUnit.length() > 0) || DecimalMath.compare(trimmedUnit, "0") <= 0) {
                        trimmedUnit = null;
                    }
                    if (trimmedUnit != null) {
                        String converted = StringsKt.trim(DecimalMath2.valueToAmount$default(DecimalMath2.INSTANCE, amountWithPrecision, trimmedUnit, 0, 4, null)).toString();
                        if (converted.length() == 0) {
                            return "";
                        }
                        quantity = StringsKt.trim(DecimalMath2.amountToQuantity$default(DecimalMath2.INSTANCE, converted, priceValue, 0, 4, null)).toString();
                        return formatFloor(quantity);
                    }
                }
            }
            return "";
        } else if (mapping == 3) {
            if (unitValue != null) {
                String trimmedUnit = StringsKt.trim(unitValue).toString();
                if (trimmedUnit != null) {
                    if (!(trimmedUnit.length() > 0) || DecimalMath.compare(trimmedUnit, "0") <= 0) {
                        trimmedUnit = null;
                    }
                    if (trimmedUnit != null) {
                        String converted = StringsKt.trim(DecimalMath2.costToAmount$default(DecimalMath2.INSTANCE, amountWithPrecision, String.valueOf(kotlin.ranges.f.f(leverage, 1)), trimmedUnit, 0, 8, null)).toString();
                        if (converted.length() == 0) {
                            return "";
                        }
                        quantity = StringsKt.trim(DecimalMath2.amountToQuantity$default(DecimalMath2.INSTANCE, converted, priceValue, 0, 4, null)).toString();
                        return formatFloor(quantity);
                    }
                }
            }
            return "";
        } else {
            // Enum constants missing from WhenMappings map to 0 and end up here.
            throw new NoWhenBranchMatchedException();
        }
        // Reached only by the BY_VALUE_UNDERLYING branch; the other branches format and return
        // inside their own blocks.
        return formatFloor(quantity);
    }

    public final String formatPercent(String amountWithPrecision, int percent) {
        if (amountWithPrecision.length() == 0 || DecimalMath.compare(amountWithPrecision, "0") <= 0) {
            return "";
        }
        int clamped = kotlin.ranges.f.p(percent, 0, 100);
        if (clamped == 0) {
            return "";
        }
        if (clamped == 100) {
            return formatFloor(amountWithPrecision);
        }
        // Other values multiply the amount by clamped/100, with the division given 8 and the
        // ordinal of RoundingMode.DOWN; for example, 8 at 25 becomes 8*0.25 = 2 before flooring.
        return formatFloor(DecimalMath.multiply2(amountWithPrecision, DecimalMath.divide(String.valueOf(clamped), "100", 8, RoundingMode.DOWN.ordinal())));
    }

    /**
     * Shared last step of formatAmountByUnit and formatPercent; it uses FLOOR and a "0" last
     * argument, unlike formatAmount's DOWN and empty argument.
     */
    public final String formatFloor(String amount) {
        if (amount.length() == 0) {
            return "";
        }
        return DecimalFormatUtils.formatString(amount, 0, RoundingMode.FLOOR, "0");
    }

    public final String getMaxAmount(PerpetualProductData perpetualProductData, OrderType orderType, TriggerConfig triggerConfig) {
        int mapping;
        // A null order type gets -1, so it falls to the getMaxV branch.
        if (orderType == null) {
            mapping = -1;
        } else {
            mapping = WhenMappings.$EnumSwitchMapping$1[orderType.ordinal()];
        }
        String maxValue;
        // getLmv is used for LIMIT orders and for TRIGGER orders whose config is
        // TriggerConfig.LIMIT; every other case, including other trigger configs, uses getMaxV.
        if (mapping != 1 && (mapping != 2 || triggerConfig != TriggerConfig.LIMIT)) {
            maxValue = perpetualProductData.getMaxV();
        } else {
            maxValue = perpetualProductData.getLmv();
        }
        // The chosen value is returned trimmed only when positive; a null, blank or non-positive
        // value gives null, with no fallback to the other field.
        if (maxValue != null) {
            String trimmed = StringsKt.trim(maxValue).toString();
            if (trimmed != null && trimmed.length() > 0 && DecimalMath.compare(trimmed, "0") > 0) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Maps enum ordinals to 1-based branch numbers; constants not listed keep 0, and a swallowed
     * NoSuchFieldError leaves the slot of a constant missing at runtime at 0.
     */
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] unitOptions = new int[PerpOrderAmountUnitOption.values().length];
            try {
                unitOptions[PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                unitOptions[PerpOrderAmountUnitOption.BY_VALUE_USD.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                unitOptions[PerpOrderAmountUnitOption.BY_COST.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$0 = unitOptions;
            int[] orderTypes = new int[OrderType.values().length];
            try {
                orderTypes[OrderType.LIMIT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                orderTypes[OrderType.TRIGGER.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$1 = orderTypes;
        }
    }
}
