/*
 * Decides whether a path names something that can be reached. It first checks for a local file and
 * then, on Android Q and later, tries to open the string as a URI through the app's
 * ContentResolver. existsAsFile falls back to pathExists, which falls back to uriExists. As a
 * result, a string that is not a file but opens as a content URI still counts as existing on newer
 * devices.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileExistenceChecker {

    public static final FileExistenceChecker INSTANCE = new FileExistenceChecker();

    public final File toFileOrNull(String vpath) {
        // Strings that StringResolver treats as empty give null, and every caller then reports
        // false.
        if (StringResolver.INSTANCE.isEmpty(vpath)) return null;
        return new File(vpath);
    }

    public final boolean existsAsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return true;
        // The check is repeated with the absolute path string so that the URI fallback in
        // pathExists also applies.
        return pathExists(file.getAbsolutePath());
    }

    public final boolean pathExists(String vpath) {
        File file = toFileOrNull(vpath);
        if (file == null) return false;
        if (file.exists()) return true;

        return uriExists(vpath);
    }

    public final boolean uriExists(String vuri) {
        // Below API 29 only the plain file check counts, so any string that is not a file reports
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AssetFileDescriptor afd = null;
            try {
                Uri uri = Uri.parse(vuri);
                afd = AppHolder.getAppContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                // Only FileNotFoundException is caught; other exceptions from parse or open
                // propagate to the caller.
                return false;
            }
            if (afd == null) return false;
            try {
                // The descriptor is opened only to show that the target is readable, so it is
                // closed right away. A failure while closing does not change the result.
                afd.close();
            } catch (IOException closeEx) {
                // ignore
            }
            return true;
        } else {
            return false;
        }
    }
}
