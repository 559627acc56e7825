/*
 * Exposes a Drawable's alpha as an Integer Property, so it can be read or animated by name. Reads
 * go through getAlpha and writes through setAlpha, and ALPHA_PROPERTY is one shared instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class AlphaCompatProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> ALPHA_PROPERTY = new AlphaCompatProperty();
    public final WeakHashMap viewTagMap = new WeakHashMap<>();

    public AlphaCompatProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(Drawable object, Integer value) {
        // The Integer is unboxed here, so passing a null value throws NullPointerException.
        object.setAlpha(value);
    }
}
