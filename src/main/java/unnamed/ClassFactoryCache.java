/*
 * Process-wide cache holding one ClassFactory per class, built by ClassFactoryProvider on first
 * lookup and kept in a concurrent map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ClassFactoryCache {
    public static final ClassFactoryCache INSTANCE = new ClassFactoryCache();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final ClassFactoryProvider factory = new ClassFactoryProvider();

    public static ClassFactoryCache getInstance() {
        return INSTANCE;
    }

    public final ClassFactory get(Class cls) {
        ClassFactory cached = (ClassFactory) this.cache.get(cls);
        return cached == null ? create(cls) : cached;
    }

    public final ClassFactory create(Class cls) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        ClassFactory created = this.factory.createFactory(cls);
        // Two threads may both build a factory for the same class. putIfAbsent keeps whichever was
        // stored first, and the other thread returns that one, so every caller gets the same
        // instance.
        ClassFactory existing = (ClassFactory) concurrentHashMap.putIfAbsent(cls, created);
        return existing == null ? created : existing;
    }
}
