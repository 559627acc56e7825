/*
 * Turns a market category name into its display label. The input is lower-cased with the root
 * locale and matched against fixed names, and most matches are resolved to a string resource from
 * the given context. The class exposes one shared instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavalor.vau.language.R;

import java.util.Locale;

public final class CategoryNameTranslator {

    public static final CategoryNameTranslator instance = new CategoryNameTranslator();

    public final String translate(Context context, String str){
        String lowerCase;
        String string;
        // Null or empty input yields an empty string, not the original value.
        if (TextUtils.isEmpty(str)){
            return "";
        }
        // Locale.ROOT keeps matching independent of the device language, so "INDICES" still
        // becomes "indices" under a Turkish locale.
        lowerCase = str.toLowerCase(Locale.ROOT);
        switch (lowerCase){
            case "all":
                string = context.getString(R.string.old_all);
                return string;
            // Both "share" and "share cfds" map to the same label.
            case "share":
            case "share cfds":
                string = context.getString(R.string.share_cfds_2);
                return string;
            case "forex":
                string = context.getString(R.string.forex);
                return string;
            case "indices":
                string = context.getString(R.string.indices);
                return string;
            case "synthetic indices":
                string = context.getString(R.string.synthetic_indices);
                return string;
            case "commodities":
                string = context.getString(R.string.commodities);
                return string;
            case "crypto":
                string = context.getString(R.string.old_crypto);
                return string;
            // ETF and NDFS are returned as fixed uppercase text instead of being looked up as
            // resources.
            case "etf":
                return "ETF";
            case "metals":
                string = context.getString(R.string.metals);
                return string;
            case "bond":
                string = context.getString(R.string.bond);
                return string;
            case "ndfs":
                return "NDFS";

        }

        // Names that match no case come back unchanged and in their original case, so "Energy"
        // stays "Energy".
        return str;
    }
}
