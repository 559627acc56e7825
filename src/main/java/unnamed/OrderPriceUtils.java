/*
 * Order-entry helpers that do all their arithmetic on decimal strings through DecimalMath. The
 * static calculators derive P&L percentages, take-profit or stop-loss prices and order amounts.
 * The instance validators check amounts and prices against a limit and return true or false. They
 * also report the outcome through whichever optional callbacks are non-null, building the
 * out-of-range message from localized max or min text plus the limit.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.business.init.bean.ShareProductData;
import com.quavalor.vau.common.widget.dialog.BottomItemBean;
import com.quavalor.vau.language.R;

import java.math.RoundingMode;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class OrderPriceUtils {
   public static final OrderPriceUtils INSTANCE = new OrderPriceUtils();

   /**
    * Computes (instantPrice / openAvgPrice - 1) * 100, cut to two decimals with FLOOR. For
    * example, open 2.00 and instant 2.50 give 1.25 - 1 = 0.25, which becomes 25.00.
    */
   public static final String calcPnlPercent(String openAvgPrice, String instantPrice, boolean flag) {
      // An empty instant price yields -100.00 without dividing.
      if (instantPrice.length() == 0) {
         return "-100.00";
      } else {
         return DecimalFormatUtils.formatString$default(DecimalMath.multiplyByHundred$default(DecimalMath.subtract2(DecimalMath.divideWithPolicy$default(instantPrice, openAvgPrice, RoundingPolicy.Default.getDefault(), 0, 4, null), "1"), 0, false, null, 7, null), 2, RoundingMode.FLOOR, null, 4, null);
      }
   }

   /**
    * Scales basePrice by (1 + percent / 100) and floors the result to scale places. For example,
    * base 100 with percent -5 gives 95, while percent -150 gives -50, which is clamped to 0.
    */
   public static final String calcTpSlPrice(String basePrice, String percent, int scale, boolean flag) {
      if (percent.length() == 0) {
         return basePrice;
      } else {
         String price = DecimalFormatUtils.formatString$default(DecimalMath.multiply2(basePrice, DecimalMath.add2("1", DecimalMath.divideWithPolicy$default(percent, "100", RoundingPolicy.Default.getDefault(), 0, 4, null))), scale, RoundingMode.FLOOR, null, 4, null);
         // Any result that compare does not report as greater than zero, zero included, becomes
         // "0".
         return DecimalMath.compare(price, "0") != 1 ? "0" : price;
      }
   }

   /**
    * Computes percent / (entrustPrice * contractSize * direction * productPrice), adds
    * availMarginRate and floors to scale. For example, percent 10, entrust 2, size 1, a buy and
    * price 5 give 10 / 10 = 1, and a rate of 3 brings it to 4.
    */
   public static final String calcOrderAmount(ShareProductData shareData, String availMarginRate, String entrustPrice, String orderType, String percent, int scale) {
      if (percent.length() == 0) {
         // With no percent, the available margin rate is returned unformatted.
         return availMarginRate;
      } else {
         float direction;
         if (MarginCalculator.INSTANCE.isBuyOrderType(orderType)) {
            direction = 1.0F;
         } else {
            direction = -1.0F;
         }

         String price = formatPrice(shareData, orderType);
         String contractSize = shareData.getContractSize();
         String size = contractSize;
         // A product without a contract size counts as size 1.
         if (contractSize == null) {
            size = "1";
         }

         // direction enters the product as the text "1.0" or "-1.0" from String.valueOf on the
         // float.
         String quotient = DecimalMath.divideWithPolicy$default(percent, DecimalMath.multiplyAll(entrustPrice, size, String.valueOf(direction), price), RoundingPolicy.Default.getDefault(), 0, 4, null);
         String amount = DecimalMath.add2(quotient, availMarginRate);
         // Non-positive results become zero at the requested scale.
         if (DecimalMath.compare(amount, "0") != 1) {
            return DecimalFormatUtils.formatString$default("0", scale, RoundingMode.FLOOR, null, 4, null);
         } else {
            return DecimalFormatUtils.formatString$default(amount, scale, RoundingMode.FLOOR, null, 4, null);
         }
      }
   }

   public static final String formatPrice(ShareProductData shareData, String side) {
      return INSTANCE.formatProductPrice(shareData, side);
   }

   /**
    * direction chooses which side is rejected: with 1 an amount above limit fails with the max
    * message, and with -1 an amount below it fails with the min message. With either value, an
    * amount equal to limit passes.
    */
   public final boolean validateAmount(Context context, String amount, String limit, int direction, int scale, Function0 onAmountEmpty, Function0 onAmountValid, Function1 onAmountOutOfRange) {
      if (amount.length() == 0) {
         if (onAmountEmpty != null) {
            onAmountEmpty.invoke();
         }

         return false;
      } else if (DecimalMath.compare(amount, limit) == direction) {
         String formatted = DecimalFormatUtils.formatDecimal$default(limit, scale, false, null, null, null, false, 62, null);
         String message;
         if (direction == 1) {
            message = context.getString(R.string.max_value) + ":" + formatted;
         } else {
            message = context.getString(R.string.min_value) + ":" + formatted;
         }

         if (onAmountOutOfRange != null) {
            onAmountOutOfRange.invoke(message);
         }

         return false;
      } else {
         if (onAmountValid != null) {
            onAmountValid.invoke();
         }

         return true;
      }
   }

   /**
    * Buy order types reject prices above limitPrice and all other types reject prices below it.
    * limitText is shown exactly as given.
    */
   public final boolean validatePrice(Context context, String price, String limitPrice, String limitText, String orderType, Function1 onPriceInvalid, Function0 onPriceValid, Function1 onPriceOutOfRange) {
      int direction;
      if (!MarginCalculator.INSTANCE.isBuyOrderType(orderType)) {
         direction = -1;
      } else {
         direction = 1;
      }

      // Empty or zero prices fail first with the invalid-price message, before any limit check.
      if (price.length() == 0 || DecimalMath.compare("0", price) == 0) {
         String message = context.getString(R.string.order_price_invalid);
         if (onPriceInvalid != null) {
            onPriceInvalid.invoke(message);
         }

         return false;
      } else if (DecimalMath.compare(price, limitPrice) == direction) {
         String message;
         if (direction == 1) {
            message = context.getString(R.string.max_value) + ":" + limitText;
         } else {
            message = context.getString(R.string.min_value) + ":" + limitText;
         }

         if (onPriceOutOfRange != null) {
            onPriceOutOfRange.invoke(message);
         }

         return false;
      } else {
         if (onPriceValid != null) {
            onPriceValid.invoke();
         }

         return true;
      }
   }

   public final boolean validatePriceBySide(Context context, String price, String limitPrice, String limitText, String pricePointType, Function1 onPriceInvalid, Function0 onPriceValid, Function1 onPriceOutOfRange) {
      // point types 3, 4 and 6 are checked against a lower limit, all others against an upper one
      int direction;
      // For a one-character string, hashCode equals its char code, so case 51 means "3". The
      // equals calls keep other strings with the same hash at 1.
      switch(pricePointType.hashCode()) {
      case 50:
         pricePointType.equals("2");
         direction = 1;
         break;
      case 51:
         direction = 1;
         if (pricePointType.equals("3")) {
            direction = -1;
         }
         break;
      case 52:
         direction = 1;
         if (pricePointType.equals("4")) {
            direction = -1;
         }
         break;
      case 53:
      default:
         direction = 1;
         break;
      case 54:
         direction = 1;
         if (pricePointType.equals("6")) {
            direction = -1;
         }
      }

      if (price.length() == 0 || DecimalMath.compare("0", price) == 0) {
         String message = context.getString(R.string.order_price_invalid);
         if (onPriceInvalid != null) {
            onPriceInvalid.invoke(message);
         }

         return false;
      } else if (DecimalMath.compare(price, limitPrice) == direction) {
         String message;
         if (direction == 1) {
            message = context.getString(R.string.max_value) + ":" + limitText;
         } else {
            message = context.getString(R.string.min_value) + ":" + limitText;
         }

         if (onPriceOutOfRange != null) {
            onPriceOutOfRange.invoke(message);
         }

         return false;
      } else {
         if (onPriceValid != null) {
            onPriceValid.invoke();
         }

         return true;
      }
   }

   /**
    * Follows the same flow as validateAmount, with avail as the bound; the bound is formatted to
    * scale places for the message.
    */
   public final boolean validateAmountInRange(Context context, String amount, String avail, int direction, int scale, Function0 onAmountEmpty, Function0 onAmountValid, Function1 onAmountOutOfRange) {
      if (amount.length() == 0) {
         if (onAmountEmpty != null) {
            onAmountEmpty.invoke();
         }

         return false;
      } else if (DecimalMath.compare(amount, avail) == direction) {
         String formatted = DecimalFormatUtils.formatDecimal$default(avail, scale, false, null, null, null, false, 62, null);
         String message;
         if (direction == 1) {
            message = context.getString(R.string.max_value) + ":" + formatted;
         } else {
            message = context.getString(R.string.min_value) + ":" + formatted;
         }

         if (onAmountOutOfRange != null) {
            onAmountOutOfRange.invoke(message);
         }

         return false;
      } else {
         if (onAmountValid != null) {
            onAmountValid.invoke();
         }

         return true;
      }
   }

   /**
    * Pairs each label item, built from two localized strings, with the ComputeMode it selects: PNL
    * first, then OFFSET.
    */
   public final LinkedHashMap buildPnlOptions(Context context) {
      LinkedHashMap options = kotlin.collections.m.k(Pairs.of(new BottomItemBean(context.getString(R.string.old_pnl), context.getString(R.string.set_tp_slash_estimated_pnl)), ComputeMode.PNL), Pairs.of(new BottomItemBean(context.getString(R.string.offset_percent), context.getString(R.string.set_tp_slash_entry_price)), ComputeMode.OFFSET));
      return options;
   }

   /**
    * Returns the start of the occurrence-th non-overlapping match, or of the last match when there
    * are fewer matches. For example, "," in "a,b,c" gives 3 for occurrence 2 and also 3 for
    * occurrence 5.
    */
   public final int indexOfNth(String text, String substring, int occurrence) {
      // A non-positive occurrence, or an empty text or substring, returns -1 at once.
      if (occurrence > 0 && substring.length() != 0 && text.length() != 0) {
         int count = 0;
         // Starting at minus the length makes the first search begin at 0; each later search
         // resumes just past the previous match.
         int index = -substring.length();

         int next;
         int lastIndex = -1;
         for(; (index = StringsKt.indexOf(text, substring, index + substring.length(), false)) != -1; lastIndex = next) {
            next = count + 1;
            if (occurrence == next) {
               return index;
            }

            count = next;
            next = index;
         }

         if (count > 0) {
            return lastIndex;
         } else {
            return -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * Converts price with the two symbols, using defaultValue or "0" as the fallback. It then
    * rounds HALF_UP to the digit count and style that the user's nation calls for.
    */
   public final String formatDisplayPrice(ShareProductData shareData, String price, String prSymbol, String pcSymbol, String defaultValue) {
      String converted = PriceConversions.convert$default(shareData, price, prSymbol, pcSymbol, ValueUtilsKt.orDefault(defaultValue, "0"), false, 32, (Object)null);
      CurrencyDigits digits = CurrencyDigits.INSTANCE;
      return DecimalFormatUtils.formatNumberAuto(converted, digits.digitsFor(UserSession.getNation()), RoundingMode.HALF_UP, digits.formatStyleFor(UserSession.getNation()));
   }

   public final String formatProductPrice(ShareProductData shareData, String side) {
      return ProductPriceFormatter.format$default(ValueUtilsKt.nullToDefault$default(shareData.getPriceCurrency(), null, 1, (Object)null), UserSession.getNation(), shareData, side, false, 16, (Object)null);
   }

   /**
    * BTC and ETH use 8 decimals, JPY and USC break out of the switch to 0, and every other code
    * uses 2. A null currency makes the string switch throw NullPointerException.
    */
   public final int getCurrencyPrecision(String currency) {
      switch(currency) {
      case "BTC":
         return 8;
      case "ETH":
         return 8;
      case "JPY":
         break;
      case "USC":
         break;
      default:
         return 2;
      }

      return 0;
   }
}
