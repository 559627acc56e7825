package unnamed;

import java.util.List;

public final class DefaultValueSupplier2 implements skp {
    public static final DefaultValueSupplier2 INSTANCE = new DefaultValueSupplier2();

    @Override
    public final Object zza() {
        // Reading the field makes sure Holder is initialized first.
        List list = Holder.items;
        return DefaultValues.create();
    }
}
