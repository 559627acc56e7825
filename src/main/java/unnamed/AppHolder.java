/*
 * Keeps app-wide state in static fields: the Application, an app id string, and a Context held in
 * a Kotlin not-null delegate. The static getters read through the INSTANCE singleton. setContext
 * or storeContext must run before getContext, getAppContext or isDebuggable, because reading the
 * unset delegate throws. setApplication is separate, so getApplication returns null until it is
 * called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AppHolder {
    public static Application app;

    /**
     * Property reference passed to the delegate on each get and set; notNull uses its name in the
     * error raised when the value is read before being set.
     */
    public static final KProperty<?>[] properties = {new MutablePropertyReference1Impl(AppHolder.class, "sApp", "getSApp()Landroid/content/Context;", 0)};
    public static final AppHolder INSTANCE = new AppHolder();

    public static final ReadWriteProperty<Object, Object> appContext = Delegates.INSTANCE.notNull();

    public static String appId = "";

    public final Context getContext() {
        ReadWriteProperty<Object, Object> delegate = appContext;
        return (Context) delegate.getValue(this, properties[0]);
    }

    public final boolean isDebuggable() {
        // Bit value 2 is ApplicationInfo.FLAG_DEBUGGABLE, so this is true only for debuggable
        // builds.
        return (getContext().getApplicationInfo().flags & 2) != 0;
    }

    public final void setContext(Context context) {
        storeContext(context);
    }

    public final void setApplication(Application application) {
        app = application;
    }

    public final void storeContext(Context context) {
        appContext.setValue(this, properties[0], context);
    }

    public static final Context getAppContext() {
        return INSTANCE.getContext();
    }

    public static final Application getApplication() {
        return app;
    }

    public static final String getAppId() {
        return appId;
    }

    /**
     * Returns the singleton so further calls can be chained after setting the id.
     */
    public static final AppHolder setAppId(String id) {
        appId = id;
        return INSTANCE;
    }
}
