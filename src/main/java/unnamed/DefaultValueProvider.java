package unnamed;

import java.util.List;

public final class DefaultValueProvider implements Supplier {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();

    /**
     * Shared supplier; each call delegates to DefaultsHelper.create.
     */
    @Override
    public final Object getValue() {
        // Reads Holder so that its static state is initialized first
        List list = Holder.DEFAULTS;
        return DefaultsHelper.create();
    }
}
