/*
 * Tells whether a path ends with .pdf in all-lowercase or all-uppercase form; null or empty gives
 * false, and mixed case such as .Pdf also gives false.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class PdfUtils {
    public static final PdfUtils INSTANCE = new PdfUtils();

    public static final boolean isPdfPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        if (StringsKt.endsWith(path, ".pdf", false)) {
            return true;
        }
        return StringsKt.endsWith(path, ".PDF", false);
    }
}
