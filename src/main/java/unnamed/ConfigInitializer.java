/*
 * Emits a refresh event and then a reload event into the shared FlowCache instance each time
 * initialize runs.
 */
package unnamed;

public final class ConfigInitializer {
   public static final ConfigInitializer INSTANCE = new ConfigInitializer();

   public final void initialize() {
      FlowCache cache = FlowCache.instance;
      cache.tryEmit(ConfigRefreshEvent.INSTANCE);
      cache.tryEmitShared(ConfigReloadEvent.INSTANCE);
   }
}
