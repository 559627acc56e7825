/*
 * Singleton that reads a fixed set of string resources through the caller's Context. Each getter
 * fetches exactly one resource. The text therefore follows that Context's resource configuration,
 * such as its locale, and a different Context may yield different text for the same getter.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;

public final class ResourceStrings {

    public static final ResourceStrings INSTANCE = new ResourceStrings();

    public final String getLongTermDays(Context context) {
        String string = context.getString(R.string.long_term_days);
        return string;
    }

    public final String getMDays(Context context) {
        String string = context.getString(R.string.m_days);
        return string;
    }

    public final String getMax(Context context) {
        String string = context.getString(R.string.max);
        return string;
    }

    public final String getPeriod(Context context) {
        String string = context.getString(R.string.period);
        return string;
    }

    public final String getShortTermDays(Context context) {
        String string = context.getString(R.string.short_term_days);
        return string;
    }

    public final String getLinkStart(Context context) {
        String string = context.getString(R.string.link_start);
        return string;
    }

    public final String getWidth(Context context) {
        String string = context.getString(R.string.width);
        return string;
    }
}
