/*
 * Supplier that unwraps its delegate's result: the delegate must supply an OptionalValue, and
 * whatever orNull returns is cast to SuppliedValue, so any other type throws.
 */
package unnamed;

public final class OptionalSupplier implements ObjectSupplier {
    public final ObjectSupplier delegate;

    public OptionalSupplier(ObjectSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        // reading the field makes sure SupplierState is initialized
        Object marker = SupplierState.marker;
        return (SuppliedValue) ((OptionalValue) this.delegate.get()).orNull();
    }
}
