package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Loads drawables, applying a theme when one is given.
 */
public abstract class VectorDrawableHelper {

    public static volatile boolean sVectorDrawableSupported = true;

    /**
     * Loads a drawable, using {@code context} both as the target and as the source context.
     *
     * @param context   context to load the drawable with
     * @param resId     id of drawable to load
     * @param theme     theme which will be used to load
     * @return drawable loaded
     */
    public static Drawable getDrawable(Context context, int resId, Resources.Theme theme) {
        return loadDrawable(context, context, resId, theme);
    }

    /**
     * Loads a drawable without an explicit theme.
     *
     * @param targetContext the context whose package is compared with {@code context}
     * @param context       the context the drawable is loaded with
     * @param resId         id of drawable to load
     * @return drawable loaded
     */
    public static Drawable getDrawableCompat(Context targetContext,
            Context context, int resId) {
        return loadDrawable(targetContext, context, resId, null);
    }

    public static Drawable loadDrawable(Context targetContext,
            Context context, int resId, Resources.Theme theme) {
        try {
            if (sVectorDrawableSupported) {
                return getDrawableWithTheme(context, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // Skip the themed path from now on.
            sVectorDrawableSupported = false;
        } catch (IllegalStateException e) {
            // Only fall back when the two contexts belong to different packages.
            if (targetContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            // Fall through and load it from the resources below.
        }
        if (theme == null) {
            theme = context.getTheme();
        }
        return getDrawableFromResources(context, resId, theme);
    }

    /**
     * Gets a drawable from the context's resources using the specified theme.
     *
     * @param context   context to load drawable from
     * @param resId     the drawable resource to load
     * @param theme     theme to load drawable using
     * @return a drawable
     */
    public static Drawable getDrawableFromResources(Context context, int resId,
            Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    public static Drawable getDrawableWithTheme(Context context, int resId,
            Resources.Theme theme) {
        if (theme != null){
            ThemedContext themedContext = new ThemedContext(context, theme);
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return DrawableHelper.getDrawable(context, resId);
    }
}
