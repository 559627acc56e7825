package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quavalor.vau.common.R$style;

public final class ThemeContextHelper {
    public static final ThemeContextHelper INSTANCE = new ThemeContextHelper();

    public final Context createThemedContext(Context context) {
        int themeRes = ThemeUtils.isDarkMode() ? R$style.AppTheme : R$style.TintAppTheme;
        try {
            if (isForeignContext(context)) {
                return new ThemedContext(context.getApplicationContext(), themeRes);
            }
            return new ThemedContext(context, themeRes);
        } catch (Exception unused) {
            try {
                return new ThemedContext(context.getApplicationContext(), themeRes);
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
                return !kotlin.text.f.X(context.getClass().getName(), packageName, false, 2, null);
            }
            Package contextPackage = context.getClass().getPackage();
            String name = contextPackage != null ? contextPackage.getName() : null;
            if (name == null) {
                name = "";
            }
            return !kotlin.text.f.X(name, packageName, false, 2, null);
        } catch (Exception unused) {
            return true;
        }
    }
}
