/*
 * Overrides en6.b to pass the window's current attributes and the value 1 to
 * findIntegerBitMatch.a.
 */
package unnamed;

import android.view.Window;

import androidx.annotation.DoNotInline;

import org.jetbrains.annotations.NotNull;

public class WindowAttributesHelper extends en6 {
    @Override
    @DoNotInline
    public void b(@NotNull Window window) {
        findIntegerBitMatch.a(window.getAttributes(), 1);
    }
}
