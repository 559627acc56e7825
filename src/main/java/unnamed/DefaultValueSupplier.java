package unnamed;

import java.util.List;

public final class DefaultValueSupplier implements ValueSupplier {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        // reading the field forces the holder's static initialization
        List values = Holder.values;
        return DefaultValues.create();
    }
}
