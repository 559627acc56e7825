/*
 * Resolves a named preferences file through DataStoreFiles.dataStoreFile, so "settings" becomes
 * "settings.preferences_pb".
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class PreferencesFiles {
   public static final File getPreferencesFile(Context $this$preferencesFile, String name) {
      return DataStoreFiles.dataStoreFile($this$preferencesFile, name + ".preferences_pb");
   }
}
