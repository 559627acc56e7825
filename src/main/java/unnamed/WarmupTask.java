package unnamed;

import java.util.concurrent.Callable;

public final class WarmupTask implements Callable {
    public static final WarmupTask INSTANCE = new WarmupTask();

    @Override
    public final Object call() {
        // Reads the field so that ResourceCache gets initialized.
        CachedValue emptyCachedValue = ResourceCache.emptyCachedValue;
        return null;
    }
}
