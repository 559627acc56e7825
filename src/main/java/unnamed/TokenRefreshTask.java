/*
 * Runnable that starts a Firebase Auth token refresh for one named app. run looks up the app,
 * initializes its services and gets its FirebaseAuth. When the E() check passes, it calls a(true),
 * logs the start and attaches a failure listener holding this task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class TokenRefreshTask implements Runnable {
    public final TokenRefresher refresher;
    public final String appName;

    public TokenRefreshTask(TokenRefresher tokenRefresher, String str) {
        // A null refresher throws NullPointerException, and the app name passes through
        // Preconditions7.checkNotEmpty before being stored.
        Objects.requireNonNull(tokenRefresher);
        this.refresher = tokenRefresher;
        this.appName = Preconditions7.checkNotEmpty(str);
    }

    @Override
    public final void run() {
        NamedApp app = NamedApp.getInstance(this.appName);

        AppServices.forApp(app).initialize();

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(app);

        if (firebaseAuth.E()) {
            Task taskA = firebaseAuth.a(true);

            TokenRefresher.getLogger().log("Token refreshing started");
            taskA.addOnFailureListener(new TokenRefreshFailureListener(this));
        }
    }
}
