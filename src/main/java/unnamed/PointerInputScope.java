/*
 * Suspending pointer-input API covering event waiting, long-press and double-tap timeouts, timeout
 * wrappers and view configuration, built on Density for unit conversion.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.unit.Density;

public interface PointerInputScope extends Density {
	Object awaitPointerEvent(PointerPass pass, Continuation continuation);

	/**
	 * Default-argument bridge. Bit 0 of mask means pass was omitted, so it becomes
	 * PointerPass.Main, and any non-null superArgs throws.
	 */
	static Object awaitPointerEvent$default(PointerInputScope scope, PointerPass pass, Continuation continuation, int mask, Object superArgs) {
		if (superArgs != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent");
		} else {
			if ((mask & 1) != 0) {
				pass = PointerPass.Main;
			}

			return scope.awaitPointerEvent(pass, continuation);
		}
	}

	MotionEventTracker getMotionEventTracker();

	long getLongPressTimeoutMillis();

	long getDoubleTapTimeoutMillis();

	Object withTimeout(long timeMillis, Function2 block, Continuation continuation);

	Object withTimeoutOrNull(long timeMillis, Function2 block, Continuation continuation);

	TouchViewConfiguration getViewConfiguration();
}
