/*
 * Builds themed contexts and theme-dependent colours, choosing AppTheme or TintAppTheme, and dark
 * or light colour resources, from ThemeUtils.isDarkMode. Failures fall back step by step instead
 * of throwing. For contexts, the application context is wrapped instead, and failing that it is
 * returned plain. For colours, the dark resource is tried, and failing that -1 is returned.
 * isForeignContext decides when the application context is wrapped instead of the given one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.quavalor.vau.common.R;

import kotlin.text.StringsKt;

public final class ThemeContextHelper {
    public static final ThemeContextHelper INSTANCE = new ThemeContextHelper();

    public final Context createThemedContext(Context context) {
        int themeRes = ThemeUtils.isDarkMode() ? R.style.AppTheme : R.style.TintAppTheme;
        try {
            // Contexts judged foreign are not wrapped directly; the application context is wrapped
            // instead.
            if (isForeignContext(context)) {
                return new ContextThemeWrapper(context.getApplicationContext(), themeRes);
            }
            return new ContextThemeWrapper(context, themeRes);
        } catch (Exception unused) {
            try {
                return new ContextThemeWrapper(context.getApplicationContext(), themeRes);
            } catch (Exception unused2) {
                return context.getApplicationContext();
            }
        }
    }

    public final int getThemedColor(Context context, int darkColorRes, int lightColorRes) {
        try {
            return ContextCompat.getColor(context, ThemeUtils.isDarkMode() ? darkColorRes : lightColorRes);
        } catch (Exception unused) {
            try {
                return ContextCompat.getColor(context, darkColorRes);
            } catch (Exception unused2) {
                return -1;
            }
        }
    }

    public final boolean isForeignContext(Context context) {
        try {
            String packageName = context.getApplicationContext().getPackageName();
            if (context instanceof Activity) {
                // Activities are judged by class-name prefix: a class a.b.Main in an app whose
                // package name is a.b counts as local. Other contexts are judged by their class's
                // package name.
                return !StringsKt.startsWith(context.getClass().getName(), packageName, false);
            }
            Package contextPackage = context.getClass().getPackage();
            String name = contextPackage != null ? contextPackage.getName() : null;
            if (name == null) {
                name = "";
            }
            return !StringsKt.startsWith(name, packageName, false);
        } catch (Exception unused) {
            // Any failure during the check counts as foreign, which steers createThemedContext to
            // the application context.
            return true;
        }
    }
}
