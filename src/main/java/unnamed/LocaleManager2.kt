/*
 * Keeps the resources of the app's contexts in step with the locale stored in DeviceInfo. init or
 * initApplication runs first, saving the Application once and syncing the default locale. After
 * that, wrapContext and applyLocale bring a single context or its Resources to the stored locale.
 * updateLocale stores a new locale and pushes it to the given context, the saved Application and
 * the AppHolder context. The Application is kept in a single mutable field of the object, so every
 * caller shares it.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Resources
import java.util.Locale

object LocaleManager2 {
    private var application: Application? = null

    @JvmStatic
    fun wrapContext(context: Context?): Context? {
        if (context == null) {
            return context
        }
        val currentLocale = getLocale()
        // The same context comes back when its locale already matches, so a wrapper is built only
        // when the locales differ.
        return if (LocaleUtils.getCurrentLocale(context) == currentLocale) context else LocaleUtils.wrapContext(
            context,
            currentLocale
        )
    }

    @JvmStatic
    fun applyLocale(context: Context) {
        updateResourcesLocale(context.resources)
    }

    fun getLocale(): Locale {
        return DeviceInfo.getLocale()
    }

    fun init(application: Application) {
        initApplication(application, true)
    }

    fun initApplication(application: Application, setupLifecycle: Boolean) {
        // Only the first call has any effect: later calls are ignored entirely, even with a
        // different Application or setupLifecycle flag.
        if (LocaleManager2.application == null) {
            LocaleManager2.application = application
            LocaleUtils.syncDefaultLocale(application)
            if (setupLifecycle) {
                ActivityLifecycleTracker.register(application)
            }
        }
    }

    fun updateLocale(context: Context, newLocale: Locale): Boolean {
        // The locale is stored before the check, so it persists even when false is returned and no
        // Resources are touched.
        DeviceInfo.setLocale(newLocale)
        if (LocaleUtils.getCurrentLocale(context) == newLocale) {
            return false
        }
        LocaleUtils.updateResourcesLocale(context.resources, newLocale)
        // The Application and AppHolder resources are refreshed only when they are not the given
        // context, so the same Resources aren't updated twice. Before init, the Application is
        // null and is skipped.
        if (context != application) {
            val app = application
            if (app != null) {
                LocaleUtils.updateResourcesLocale(app.resources, newLocale)
            }
        }
        if (context != AppHolder.getAppContext()) {
            LocaleUtils.updateResourcesLocale(AppHolder.getAppContext().resources, newLocale)
        }
        LocaleUtils.syncDefaultLocale(context)
        return true
    }

    fun updateResourcesLocale(resources: Resources?) {
        if (resources != null) {
            val locale = getLocale()
            // Only the primary locale of the configuration is compared, so Resources already on
            // the stored locale are left unchanged.
            if (LocaleUtils.getPrimaryLocale(resources.getConfiguration()) != locale) {
                LocaleUtils.updateResourcesLocale(resources, locale)
            }
        }
    }
}
