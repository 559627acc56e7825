/*
 * Exposes one boolean flag, created once at class load through FlagFactory with a default of true,
 * and reports its value.
 */
package unnamed;

public final class SessionFlags implements FlagSource {
    public static final BooleanFlag backgroundEngagementFlag;

    static {
        FlagFactory factory = FlagFactory.getInstance();
        backgroundEngagementFlag = factory.createFlag("measurement.client.sessions.enable_fix_background_engagement", true);
    }

    @Override // unnamed.FlagSource
    public final boolean isFixEnabled() {
        // Reads the flag on every call instead of keeping a copy.
        return (Boolean) backgroundEngagementFlag.get();
    }

}
