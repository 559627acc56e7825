/*
 * Singleton that builds localized order-validation messages through StringLookup. Fixed messages
 * fetch one string resource. The amount-limit messages put a single argument into a template. The
 * trigger-price messages each pass a comparison template and two looked-up labels, such as stop
 * loss and last price, through formatTriggerMessage. Two helpers join strings directly, without
 * resources.
 */
package unnamed;

import com.quavalor.vau.language.R;

import kotlin.text.StringsKt;

public final class OrderValidationMessages {
    public static final OrderValidationMessages INSTANCE = new OrderValidationMessages();

    /**
     * s is placed into the above_maximum_order_amount template. belowMinimumOrderAmount and
     * maxOrderAmount work the same way with their own templates.
     */
    public final String aboveMaximumOrderAmount(String s) {
        return StringLookup.INSTANCE.format(R.string.above_maximum_order_amount, s);
    }

    public final String belowMinimumOrderAmount(String s) {
        return StringLookup.INSTANCE.format(R.string.below_minimum_order_amount, s);
    }

    public final String enterStopLossTriggerPrice() {
        return StringLookup.INSTANCE.getString(R.string.enter_stop_loss_trigger_price);
    }

    public final String enterTakeProfitTriggerPrice() {
        return StringLookup.INSTANCE.getString(R.string.enter_tp_trigger_price);
    }

    /**
     * messageRes must be a template that takes two arguments. All twelve trigger-price methods
     * below route through here, with the trigger label first and the reference price label second.
     */
    public final String formatTriggerMessage(int messageRes, String s, String s1) {
        return StringLookup.INSTANCE.format(messageRes, s, s1);
    }

    /**
     * Example: ("10", "BTC") gives "10 (BTC)".
     */
    public final String formatWithDetail(String s, String s1) {
        return s + " (" + s1 + ")";
    }

    /**
     * s1 is trimmed first. Example: number 3, s "A", s1 " b " gives "3A b)". With s1 "  " it gives
     * "3A)". No opening parenthesis is added here.
     */
    public final String formatWithOptionalSuffix(int number, String s, String s1) {
        String s2;
        String s3 = StringsKt.trim(s1).toString();
        if(s3.length() == 0) {
            s2 = "" + number + "" + s + ')';
        }
        else {
            s2 = "" + number + "" + s + ' ' + s3 + ')';
        }
        return s2;
    }

    public final String invalidOrderAmount() {
        return StringLookup.INSTANCE.getString(R.string.invalid_order_amount);
    }

    public final String invalidOrderPrice() {
        return StringLookup.INSTANCE.getString(R.string.invalid_order_price);
    }

    public final String invalidPrice() {
        return StringLookup.INSTANCE.getString(R.string.invalid_price);
    }

    public final String maxOrderAmount(String s) {
        return StringLookup.INSTANCE.format(R.string.max_order_amount, s);
    }

    public final String orderPriceMustBeAboveZero() {
        return StringLookup.INSTANCE.getString(R.string.order_price_must_than_0);
    }

    public final String stopLossGreaterThanLastPrice() {
        // The greater-than template with the stop-loss and last-price labels. The next two methods
        // change only the second label, to mark price and then order price.
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.last_price));
    }

    public final String stopLossGreaterThanMarkPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.mark_price));
    }

    public final String stopLossGreaterThanOrderPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.order_price));
    }

    public final String stopLossLessThanLastPrice() {
        // The same three variants as above, built on the less-than template.
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.last_price));
    }

    public final String stopLossLessThanMarkPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.mark_price));
    }

    public final String stopLossLessThanOrderPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.stop_loss), StringLookup.INSTANCE.getString(R.string.order_price));
    }

    public final String takeProfitGreaterThanLastPrice() {
        // Same layout as the stop-loss group, with the take-profit label first.
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.last_price));
    }

    public final String takeProfitGreaterThanMarkPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.mark_price));
    }

    public final String takeProfitGreaterThanOrderPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_greater_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.order_price));
    }

    public final String takeProfitLessThanLastPrice() {
        // Take-profit with the less-than template, against last, mark and order price.
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.last_price));
    }

    public final String takeProfitLessThanMarkPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.mark_price));
    }

    public final String takeProfitLessThanOrderPrice() {
        return this.formatTriggerMessage(R.string.trigger_price_must_less_than, StringLookup.INSTANCE.getString(R.string.take_profit), StringLookup.INSTANCE.getString(R.string.order_price));
    }

    public final String triggerPriceMustBeAboveZero() {
        // A fixed message with no arguments, like orderPriceMustBeAboveZero.
        return StringLookup.INSTANCE.getString(R.string.trigger_price_must_than_0);
    }
}
