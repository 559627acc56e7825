/*
 * Fluent builder storing one WalletConfigType; build passes the builder itself to a new
 * ConfigProduct, and getConfig reads the stored value.
 */
package unnamed;

public final class ConfigBuilder {
   public WalletConfigType config;

   public final ConfigBuilder setConfig(WalletConfigType config) {
      this.config = config;
      return this;
   }

   public final ConfigProduct build() {
      return new ConfigProduct(this, null);
   }

   public static WalletConfigType getConfig(ConfigBuilder builder) {
      return builder.config;
   }
}
