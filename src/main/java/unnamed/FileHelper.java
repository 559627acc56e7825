/*
 * Each method forwards directly to the matching File constructor or method, adding no checks.
 */
package unnamed;

import java.io.File;

/**
 * 外部依赖（如File）封装
 */
public class FileHelper {

    public boolean exists(File file) {
        return file.exists();
    }

    public File toFile(String path) {
        return new File(path);
    }

    public long getLength(File file) {
        return file.length();
    }
}
