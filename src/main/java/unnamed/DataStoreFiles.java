/*
 * Maps a file name to a File at filesDir/datastore/name, using the application context's files
 * directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class DataStoreFiles {

    public static final File dataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
