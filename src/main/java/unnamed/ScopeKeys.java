/*
 * Provides three ScopeKey constants, keyed by the Kotlin classes of AppCompatActivity,
 * RetainedScopeActivity and Fragment. They are built once when the class loads, and each getter
 * returns the same instance on every call, so keys can be compared by identity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.koin.androidx.scope.RetainedScopeActivity;

public abstract class ScopeKeys {
    public static final ScopeKey APP_COMPAT_ACTIVITY_KEY = new ScopeKey(KClassResolver.of(AppCompatActivity.class));
    public static final ScopeKey RETAINED_ACTIVITY_KEY = new ScopeKey(KClassResolver.of(RetainedScopeActivity.class));
    public static final ScopeKey FRAGMENT_KEY = new ScopeKey(KClassResolver.of(Fragment.class));

    public static final ScopeKey getRetainedActivityKey() {
        return RETAINED_ACTIVITY_KEY;
    }

    public static final ScopeKey getActivityKey() {
        return APP_COMPAT_ACTIVITY_KEY;
    }

    public static final ScopeKey getFragmentKey() {
        return FRAGMENT_KEY;
    }
}
