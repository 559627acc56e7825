/*
 * Compose scroll helpers. rememberScrollState creates a CounterState and remembers it saveably,
 * and scrollModifier or verticalScroll attach scrolling driven by that state to a Modifier. The
 * $default variants take a bit mask of omitted parameters and substitute defaults before
 * delegating.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.OverscrollEffect;

public abstract class ScrollKt {
   public static final CounterState rememberScrollState(int initial, Composer composer, int changed, int defaults) {
      // Bit 1 of defaults marks initial as omitted, so it starts at 0.
      if ((defaults & 1) != 0) {
         initial = 0;
      }

      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventStart(-1464256199, changed, -1, "androidx.compose.foundation.rememberScrollState (Scroll.kt:70)");
      }

      Object[] inputs = new Object[0];
      SaverProvider saver = CounterState.Companion.getSaver();
      // the remembered factory is replaced when the initial value changed
      boolean invalid = false;
      // The low bits of changed describe what is known about initial. With 0, 0 xor 6 is 6, above
      // 4, so composer.changed(initial) is asked. With 4, the xor gives 2, but (4 & 6) == 4 marks
      // it changed directly.
      if (((changed & 14 ^ 6) > 4 && composer.changed(initial)) || (changed & 6) == 4) {
         invalid = true;
      }

      Object rememberedValue = composer.rememberedValue();
      // A new factory is stored on first composition or when initial changed; otherwise the
      // remembered one is reused.
      if (invalid || rememberedValue == Composer.ComposerEmpty.getEmpty()) {
         final int initialValue = initial;
         rememberedValue = (Function0<CounterState>) () -> createScrollState(initialValue);
         composer.updateRememberedValue(rememberedValue);
      }

      // rememberSaveable uses the state's saver so the CounterState survives saved-state restores,
      // and it calls the factory only when nothing is restored.
      CounterState state = (CounterState)Saveables.rememberSaveable(inputs, saver, (Function0)rememberedValue, composer, 0);
      if (ComposerTracing.isTraceInProgress()) {
         ComposerTracing.traceEventEnd();
      }

      return state;
   }

   public static final CounterState createScrollState(int initial) {
      return new CounterState(initial);
   }

   public static final Modifier scrollModifier(Modifier modifier, final CounterState state, boolean reverseScrolling, FlingBehavior flingBehavior, boolean isScrollable, boolean isVertical, boolean defaultOverscroll, OverscrollEffect overscrollEffect) {
      Orientation orientation;
      if (isVertical) {
         orientation = Orientation.Vertical;
      } else {
         orientation = Orientation.Horizontal;
      }

      Modifier scrollable;
      // With defaultOverscroll the plain scrollable is used; otherwise the given overscrollEffect,
      // possibly null, is passed explicitly. Both branches share the state's history.
      if (defaultOverscroll) {
         scrollable = Scrollables.scrollable$default(modifier, state, orientation, isScrollable, reverseScrolling, flingBehavior, state.getHistory(), null, 64, null);
      } else {
         scrollable = Scrollables.scrollableWithOverscroll$default(modifier, state, orientation, overscrollEffect, isScrollable, reverseScrolling, flingBehavior, state.getHistory(), null, 128, null);
      }

      // The layout modifier is chained after scrolling and receives the same state, reverse flag
      // and orientation.
      return scrollable.then(new ScrollLayoutModifier(state, reverseScrolling, isVertical));
   }

   public static Modifier scrollModifier$default(Modifier modifier, CounterState state, boolean reverseScrolling, FlingBehavior flingBehavior, boolean isScrollable, boolean isVertical, boolean defaultOverscroll, OverscrollEffect overscrollEffect, int mask, Object marker) {
      if ((mask & 64) != 0) {
         overscrollEffect = null;
      }

      return scrollModifier(modifier, state, reverseScrolling, flingBehavior, isScrollable, isVertical, defaultOverscroll, overscrollEffect);
   }

   public static final Modifier verticalScroll(Modifier modifier, CounterState state, boolean enabled, FlingBehavior flingBehavior, boolean reverseScrolling) {
      return scrollModifier$default(modifier, state, reverseScrolling, flingBehavior, enabled, true, true, null, 64, null);
   }

   public static Modifier verticalScroll$default(Modifier modifier, CounterState state, boolean enabled, FlingBehavior flingBehavior, boolean reverseScrolling, int mask, Object marker) {
      // Bits 2, 4 and 8 default enabled to true, flingBehavior to null and reverseScrolling to
      // false.
      if ((mask & 2) != 0) {
         enabled = true;
      }

      if ((mask & 4) != 0) {
         flingBehavior = null;
      }

      if ((mask & 8) != 0) {
         reverseScrolling = false;
      }

      return verticalScroll(modifier, state, enabled, flingBehavior, reverseScrolling);
   }
}
