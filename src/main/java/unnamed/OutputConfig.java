/*
 * Describes an output destination by Uri; of() passes the Uri to xkg.h and wraps it in pp0.
 */
package unnamed;

import android.net.Uri;

public abstract class OutputConfig {
    public static OutputConfig of(final Uri uri) {
        xkg.h(uri, "OutputUri cannot be null.");
        return new pp0(uri);
    }

    public abstract Uri getUri();
}
