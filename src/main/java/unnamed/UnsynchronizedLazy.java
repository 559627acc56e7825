/*
 * Computes a value on the first getValue call and returns the stored result afterwards, without
 * any locking. The UninitializedMarker sentinel, not null, marks the unset state, so a null result
 * is cached too.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnsynchronizedLazy implements Lazy, Serializable {
    @Nullable
    private Function0<Object> initializer;

    @Nullable
    private Object _value;

    public UnsynchronizedLazy(@NotNull Function0<Object> initializer) {
        this.initializer = initializer;
        this._value = UninitializedMarker.INSTANCE;
    }

    @Override
    public final Object getValue() {
        if (this._value == UninitializedMarker.INSTANCE) {
            this._value = this.initializer.invoke();
            // Dropping the initializer releases whatever it captured once the value exists.
            this.initializer = null;
        }
        return this._value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != UninitializedMarker.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // Does not force computation when the value is still unset.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Serialization writes a LazyValueProxy that holds the value, computing it first if needed.
     * readObject rejects direct deserialization of this class.
     */
    private final Object writeReplace() {
        return new LazyValueProxy(getValue());
    }

    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
