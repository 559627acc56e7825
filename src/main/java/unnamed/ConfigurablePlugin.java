/*
 * Defines a plugin whose configuration object comes from a factory and is filled in by a build
 * function the caller supplies. The result is wrapped with the plugin key and a configurator in a
 * PluginConfig. Installing hands that PluginConfig back so it installs itself on the client. The
 * key is fixed in the constructor from the given name plus class information for PluginConfig.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KTypeProjection;

public final class ConfigurablePlugin implements Plugin {
    public final Function0 factory;
    public final Function1 configurator;
    public final PluginKey key;

    /**
     * Each call asks the factory for a config object, lets build change it, then pairs it with
     * this plugin's key and configurator.
     */
    @Override
    public PluginConfig create(Function1 build) {
        Object config = this.factory.invoke();
        build.invoke(config);
        return new PluginConfig(getKey(), config, this.configurator);
    }

    @Override
    public void install(Object plugin, ku8 client) {
        // The cast expects plugin to be the PluginConfig that create returned; any other type
        // throws ClassCastException.
        installConfig((PluginConfig) plugin, client);
    }

    public ConfigurablePlugin(String key, Function0 factory, Function1 configurator) {
        this.factory = factory;
        this.configurator = configurator;
        ReflectClass configClass = m8h.b(PluginConfig.class);
        ReflectType configType = null;
        try {
            KTypeProjection.Companion companion = KTypeProjection.Companion;
            ReflectTypeParameter typeParameter = m8h.r(m8h.b(ConfigurablePlugin.class), "PluginConfigT", TypeVariance.INVARIANT, false);
            m8h.l(typeParameter, m8h.n(Object.class));
            configType = m8h.o(PluginConfig.class, companion.b(m8h.m(typeParameter)));
        } catch (Throwable e) {
            // Without full type information the key only carries the class
        }
        this.key = new PluginKey(key, new KeyedClassInfo(configClass, configType));
    }

    public void installConfig(PluginConfig plugin, ku8 client) {
        plugin.install(client);
    }

    @Override
    public PluginKey getKey() {
        return this.key;
    }
}
