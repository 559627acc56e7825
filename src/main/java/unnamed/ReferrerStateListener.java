/*
 * Handles the result of the install referrer connection for InstallReferrerHelper. On code 0 it
 * reads the referrer, passes it to the callback when it passes the suffix test, and sets the
 * updated flag. On code 2 it only sets the flag. Any other code does neither. CrashGuard.d can
 * skip handling entirely, and any throwable is passed to CrashGuard.b.
 */
package unnamed;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.text.StringsKt;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final InstallReferrerHelper.ReferrerCallback callback;

    public ReferrerStateListener(final InstallReferrerClient client, final InstallReferrerHelper.ReferrerCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onInstallReferrerSetupFinished(final int responseCode) {
        if (CrashGuard.d(this)) {
            return;
        }
        try {
            if (responseCode != 0) {
                // 2 is the library's feature-not-supported code. Setting the flag here stops
                // updateReferrer from asking again.
                if (responseCode == 2) {
                    InstallReferrerHelper.markUpdated(InstallReferrerHelper.INSTANCE);
                }
            }
            else {
                final ReferrerDetails installReferrer;
                try {
                    installReferrer = this.client.getInstallReferrer();
                }
                catch (RemoteException ex) {
                    // A RemoteException returns before the flag is set and before the connection
                    // is ended.
                    return;
                }
                final String referrerUrl = installReferrer.getInstallReferrer();
                if (referrerUrl != null && (StringsKt.endsWith(referrerUrl, "", false) || StringsKt.endsWith(referrerUrl, "facebook", false))) {
                    this.callback.onReferrerReceived(referrerUrl);
                }
                // The flag is set even when the callback was not called, so a referrer that fails
                // the test is not requested again.
                InstallReferrerHelper.markUpdated(InstallReferrerHelper.INSTANCE);
            }
            try {
                // The connection is ended after every code that reaches this point; any failure in
                // doing so is ignored.
                this.client.endConnection();
            }
            catch (Exception ex) {}
        }
        catch (Throwable t) {
            CrashGuard.b(t, this);
        }
    }
}
