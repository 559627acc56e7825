/*
 * Builds an Android Bundle from key/value pairs by choosing the typed put method from each value's
 * runtime class, and also supplies an empty Bundle. The instanceof chain is ordered, so the first
 * matching type wins. A value of any unsupported type throws IllegalArgumentException naming its
 * class and key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import kotlin.Pair;

public abstract class BundleUtils {
    /**
     * Pairs are applied in order, so a repeated key keeps the last value. If any pair throws, the
     * partly filled Bundle is never returned.
     */
    public static final Bundle bundleOf(Pair<String, ? extends Object>... pairArr) {
        // The pair count is passed only as a capacity hint.
        Bundle bundle = new Bundle(pairArr.length);
        for (Pair<String, ? extends Object> pair : pairArr) {
            String component1 = pair.component1();
            Object component2 = pair.component2();
            if (component2 == null) {
                // A null value of any intended type is stored as a null String, so the key is
                // present with a null value.
                bundle.putString(component1, null);
            } else if (component2 instanceof Boolean) {
                bundle.putBoolean(component1, ((Boolean) component2).booleanValue());
            } else if (component2 instanceof Byte) {
                bundle.putByte(component1, ((Number) component2).byteValue());
            } else if (component2 instanceof Character) {
                bundle.putChar(component1, ((Character) component2).charValue());
            } else if (component2 instanceof Double) {
                bundle.putDouble(component1, ((Number) component2).doubleValue());
            } else if (component2 instanceof Float) {
                bundle.putFloat(component1, ((Number) component2).floatValue());
            } else if (component2 instanceof Integer) {
                bundle.putInt(component1, ((Number) component2).intValue());
            } else if (component2 instanceof Long) {
                bundle.putLong(component1, ((Number) component2).longValue());
            } else if (component2 instanceof Short) {
                bundle.putShort(component1, ((Number) component2).shortValue());
            } else if (component2 instanceof Bundle) {
                bundle.putBundle(component1, (Bundle) component2);
            } else if (component2 instanceof CharSequence) {
                // This test comes before the Parcelable one, so a value that is both CharSequence
                // and Parcelable is stored with putCharSequence.
                bundle.putCharSequence(component1, (CharSequence) component2);
            } else if (component2 instanceof Parcelable) {
                bundle.putParcelable(component1, (Parcelable) component2);
            } else if (component2 instanceof boolean[]) {
                bundle.putBooleanArray(component1, (boolean[]) component2);
            } else if (component2 instanceof byte[]) {
                bundle.putByteArray(component1, (byte[]) component2);
            } else if (component2 instanceof char[]) {
                bundle.putCharArray(component1, (char[]) component2);
            } else if (component2 instanceof double[]) {
                bundle.putDoubleArray(component1, (double[]) component2);
            } else if (component2 instanceof float[]) {
                bundle.putFloatArray(component1, (float[]) component2);
            } else if (component2 instanceof int[]) {
                bundle.putIntArray(component1, (int[]) component2);
            } else if (component2 instanceof long[]) {
                bundle.putLongArray(component1, (long[]) component2);
            } else if (component2 instanceof short[]) {
                bundle.putShortArray(component1, (short[]) component2);
            } else if (component2 instanceof Object[]) {
                // Object arrays are dispatched on their declared component type, not on their
                // elements. For example, an Object[] holding only Strings matches none of the
                // tests below and is rejected.
                Class<?> componentType = component2.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(component1, (Parcelable[]) component2);
                } else if (String.class.isAssignableFrom(componentType)) {
                    // String is tested before CharSequence, so a String[] goes to putStringArray
                    // rather than the more general CharSequence array.
                    bundle.putStringArray(component1, (String[]) component2);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(component1, (CharSequence[]) component2);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    // Arrays of other Serializable element types, such as Integer[], are stored
                    // whole as a single Serializable value.
                    bundle.putSerializable(component1, (Serializable) component2);
                } else {
                    String canonicalName = componentType.getCanonicalName();
                    throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + component1 + '\"');
                }
            } else if (component2 instanceof Serializable) {
                // Any other Serializable value is matched here, before the IBinder, Size and SizeF
                // tests.
                bundle.putSerializable(component1, (Serializable) component2);
            } else if (!(component2 instanceof IBinder)) {
                // Size and SizeF are reached only for values that are neither Serializable nor
                // IBinder. IBinder values go to putBinder in the final else.
                if (component2 instanceof Size) {
                    bundle.putSize(component1, (Size) component2);
                } else if (!(component2 instanceof SizeF)) {
                    String canonicalName2 = component2.getClass().getCanonicalName();
                    throw new IllegalArgumentException("Illegal value type " + canonicalName2 + " for key \"" + component1 + '\"');
                } else {
                    bundle.putSizeF(component1, (SizeF) component2);
                }
            } else {
                bundle.putBinder(component1, (IBinder) component2);
            }
        }
        return bundle;
    }

    /**
     * Each call returns a new Bundle with zero initial capacity, so callers may add to it.
     */
    public static final Bundle emptyBundle() {
        return new Bundle(0);
    }
}
