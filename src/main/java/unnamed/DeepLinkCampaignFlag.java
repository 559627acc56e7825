/*
 * Registers one boolean flag under a fixed key with default false when the class is initialised,
 * and isEnabled returns the flag's current value.
 */
package unnamed;

public final class DeepLinkCampaignFlag implements FlagSupplier {
   public static final BooleanFlag deepLinkCampaignFlag;

   @Override
   public final boolean isEnabled() {
      return (Boolean)deepLinkCampaignFlag.get();
   }

   static {
      deepLinkCampaignFlag = FlagRegistry.factory().defineBooleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
   }
}
