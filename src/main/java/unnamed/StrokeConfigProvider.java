/*
 * Builds a one-item timeline holding a StrokeConfig. The stroke type is chosen by a feature flag,
 * and the wallet config is built from the stored config.
 */
package unnamed;

public final class StrokeConfigProvider implements TimelineProvider {
   public final WalletConfigType config;

   public StrokeConfigProvider(WalletConfigType config) {
      super();
      this.config = config;
   }

   @Override
   public final Timeline getTimeline() {
      StrokeConfig strokeConfig = new StrokeConfig();
      StrokeType type;
      // The flag is read on every getTimeline call, so each timeline reflects the flag's value at
      // the moment it is built.
      if (FeatureFlags.useThickStroke()) {
         type = StrokeType.TYPE_THICK;
      } else {
         type = StrokeType.TYPE_THIN;
      }

      StrokeConfigProvider provider = this;
      strokeConfig.setType(type);
      ConfigBuilder builder = new ConfigBuilder();
      builder.setConfig(provider.config);
      strokeConfig.setWalletConfig(builder.build());
      return Timelines.of(strokeConfig);
   }
}
