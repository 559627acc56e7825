/*
 * Requests the app's install referrer until a shared-preferences flag records that it has been
 * handled. updateReferrer reads the flag and, if it is unset, connects an InstallReferrerClient
 * with a ReferrerStateListener. That listener passes the referrer to the callback and sets the
 * flag through markUpdated.
 */
package unnamed;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerHelper {
    public static final InstallReferrerHelper INSTANCE = new InstallReferrerHelper();

    public static final void markUpdated(final InstallReferrerHelper helper) {
        helper.markReferrerUpdated();
    }

    public static final void updateReferrer(final ReferrerCallback referrerCallback) {
        final InstallReferrerHelper helper = InstallReferrerHelper.INSTANCE;
        if (!helper.isReferrerUpdated()) {
            helper.requestReferrer(referrerCallback);
        }
    }

    public final boolean isReferrerUpdated() {
        // Mode 0 is the private mode. The default of false means that on a fresh install the first
        // call always requests the referrer.
        return AppContext.l().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("is_referrer_updated", false);
    }

    public final void markReferrerUpdated() {
        // apply() queues the write instead of waiting for it to finish.
        AppContext.l().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
    }

    public final void requestReferrer(final ReferrerCallback referrerCallback) {
        final InstallReferrerClient build = InstallReferrerClient.newBuilder(AppContext.l()).build();
        final ReferrerStateListener listener = new ReferrerStateListener(build, referrerCallback);
        try {
            // Exceptions from startConnection are dropped without setting the flag, so a later
            // updateReferrer call tries again.
            build.startConnection(listener);
        }
        catch (Exception ex) {}
    }

    public interface ReferrerCallback {
        void onReferrerReceived(final String referrer);
    }
}
