/*
 * Gives callers one object from which to get dispatchers, preferences, the session, the navigation
 * source and an Android Context.
 */
package unnamed;

import android.content.Context;

public interface AppComponents {
    DispatcherProvider getDispatchers();
    PreferencesStore getPreferences();
    SessionStore getSession();
    NavigationSource getNavigation();
    Context getContext();
}
