/*
 * Reports whether the current user is unlocked by asking the UserManager system service; the
 * public method only forwards to the nested UserManagerApi helper.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockChecker {

    public static boolean isUserUnlocked(Context context) {
        return UserUnlockChecker.UserManagerApi.isUserUnlocked(context);

    }

    public abstract static class UserManagerApi {
        public static boolean isUserUnlocked(Context context) {
            return context.getSystemService(UserManager.class).isUserUnlocked();
        }
    }
}
