/*
 * Exposes one boolean flag, measurement.session_stitching_token_enabled, created once at class
 * initialization with default false. isSupported always returns true.
 */
package unnamed;

public final class SessionStitchingFlags implements SessionFlagSource {
    public static final BooleanFlag sessionStitchingTokenEnabled;

    static {
        sessionStitchingTokenEnabled = FlagFactory.builder().createFlag("measurement.session_stitching_token_enabled", false);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isSessionStitchingTokenEnabled() {
        return (Boolean) sessionStitchingTokenEnabled.get();
    }
}
