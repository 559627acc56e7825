/*
 * A Runnable that keeps an AccessTokenManager and, when run, passes it together with null to the
 * static AccessTokenManager.b.
 */
package unnamed;

import com.facebook.AccessToken;

public final class AccessTokenClearTask implements Runnable {
    public final AccessTokenManager manager;

    public AccessTokenClearTask(AccessTokenManager accessTokenManager, AccessToken.a_2 callback) {
        this.manager = accessTokenManager;
    }

    @Override
    public void run() {
        AccessTokenManager.b(this.manager, null);
    }
}
