/*
 * Supplies the colours and formatted text for a price change: a nullable fraction becomes a
 * percentage string plus a PriceTrend, and a trend maps to one of four theme colours. Each colour
 * is read from ThemeColors3 through a Kotlin lazy delegate and reused afterwards, so formatChange
 * and the two colour lookups can be combined freely.
 */
package unnamed;

import java.math.RoundingMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChangeColorPalette {
   @NotNull
   public static final ChangeColorPalette instance = new ChangeColorPalette();
   @NotNull
   public static final Lazy riseColor$delegate = LazyKt.lazy( ChangeColorPalette::loadRiseColor );

   public static final int loadRiseColor() {
      return ThemeColors3.instance.updownUpContentPrimaryColor();
   }

   @NotNull
   public static final Lazy fallColor$delegate = LazyKt.lazy( ChangeColorPalette::loadFallColor );

   public static final int loadFallColor() {
      return ThemeColors3.instance.downContentPrimaryColor();
   }

   @NotNull
   public static final Lazy flatColor$delegate = LazyKt.lazy( ChangeColorPalette::loadFlatColor );

   public static final int loadFlatColor() {
      return ThemeColors3.instance.updownStaticContentPrimaryColor();
   }

   @NotNull
   public static final Lazy neutralColor$delegate = LazyKt.lazy( ChangeColorPalette::loadNeutralColor );

   public static final int loadNeutralColor() {
      return ThemeColors3.instance.contentPrimaryColor();
   }

   public final int getNeutralColor() {
      return ( Integer )neutralColor$delegate.getValue();
   }

   public final int getFallColor() {
      return ( Integer )fallColor$delegate.getValue();
   }

   public final int getFlatColor() {
      return ( Integer )flatColor$delegate.getValue();
   }

   public final int getRiseColor() {
      return ( Integer )riseColor$delegate.getValue();
   }

   /**
    * Returns a Pair of display text and trend, with "--" and None when there is no value.
    */
   @NotNull
   public final Pair formatChange( @Nullable Double value ) {
      if ( value == null ) {
         return new Pair<>( "--", PriceTrend.None );
      } else {
         // The fraction is scaled to a percent and rounded HALF_UP to two places, so 0.01234
         // becomes 1.234 and then "1.23".
         String formatted = DecimalFormatUtils.formatNumberDefault( value * 100, 2, RoundingMode.HALF_UP, null, 4, null );
         // The trend is decided from the rounded text, not the raw value. Text that will not parse
         // falls back to 0.0 and so counts as None.
         Double parsed = StringsKt.toDoubleOrNull( formatted );
         double number;
         if ( parsed != null ) {
            number = parsed;
         } else {
            number = 0.0;
         }

         // Only positive results get a leading plus sign, so 0.01234 gives "+1.23%" with Rise.
         if ( number > 0.0 ) {
            return new Pair<>( "+" + formatted + "%", PriceTrend.Rise );
         } else {
            // A result of exactly zero, such as a value that rounds to 0.00, takes neither the
            // plus sign nor Fall and is reported as None.
            return number < 0.0 ? new Pair<>( formatted + "%", PriceTrend.Fall ) : new Pair<>( formatted + "%", PriceTrend.None );
         }
      }
   }

   public final int getChangeColor( @NotNull PriceTrend trend ) {
      switch ( trend ) {
         case Rise:
            return getRiseColor();
         case Fall:
            return getFallColor();
         case None:
            return getFlatColor();
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Differs from getChangeColor only for None, which gets the primary content colour instead of
    * the static flat colour.
    */
   public final int getNeutralChangeColor( @NotNull PriceTrend trend ) {
      switch ( trend ) {
         case Rise:
            return getRiseColor();
         case Fall:
            return getFallColor();
         case None:
            return getNeutralColor();
         default:
            throw new NoWhenBranchMatchedException();
      }
   }
}
