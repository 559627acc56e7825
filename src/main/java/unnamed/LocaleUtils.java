package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Utilities for reading and applying the locale of contexts and resources.
 */
public final class LocaleUtils {

    public static final LocaleUtils instance = new LocaleUtils();

    /**
     * Returns a context created for the given locale and updates the original resources to that
     * locale.
     */
    public static Context wrapContext(Context context, Locale languageTag) {
        Resources resources = context.getResources();
        // Works on a copy, so the new context gets its own configuration. The original resources
        // are then updated as well, so both end up using the locale.
        Configuration updatedConfig = new Configuration(resources.getConfiguration());
        instance.setLocale(updatedConfig,languageTag);
        Context configContext = context.createConfigurationContext(updatedConfig);
        resources.updateConfiguration(updatedConfig, resources.getDisplayMetrics());
        return configContext;
    }

    /**
     * Gets the current locale for the given context
     */
    public static Locale getCurrentLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        return getPrimaryLocale(config);
    }

    /** Returns the primary locale for the given configuration or, if not present, the system default */
    public static Locale getPrimaryLocale(Configuration config) {
        LocaleList localeList = config.getLocales();
        // An empty locale list falls back to the JVM default locale.
        if (localeList.isEmpty()) {
            return Locale.getDefault();
        }
        return localeList.get(0);
    }


    /** Synchronizes the default locale list to match the locales from the given context */
    public static void syncDefaultLocale(Context context) {
        LocaleList localeList = context.getResources().getConfiguration().getLocales();
        // Applies the whole list as the default, not just the primary locale.
        LocaleList.setDefault(localeList);
    }

    /**
     * Modifies the given resources to be updated to a new locale
     */
    public static void updateResourcesLocale(Resources resources, Locale languageTag) {
        // Mutates the resources' own configuration object directly, with no copy, before
        // reapplying it.
        Configuration updatedConfig = resources.getConfiguration();
        instance.setLocale(updatedConfig,languageTag);
        resources.updateConfiguration(updatedConfig, resources.getDisplayMetrics());
    }


    public final Locale getSystemLocale(Context context) {
        // On API 33 and above, system locales come from LocaleManager, and the result is null if
        // that service is unavailable. Earlier versions read the system resources' configuration.
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager = context.getSystemService(LocaleManager.class);
            if (localeManager == null) {
                return null;
            } else {
                LocaleList systemLocales = localeManager.getSystemLocales();
                return systemLocales.get(0);
            }
        } else {
            LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
            return localeList.get(0);
        }
    }

    public final void setLocale(Configuration updatedConfig, Locale languageTag) {
        // Replaces the whole locale list with a single-entry list.
        updatedConfig.setLocales(new LocaleList(languageTag));
    }

}
