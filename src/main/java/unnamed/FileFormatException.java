/*
 * IOException subclass thrown with a message when file content has the wrong format.
 */
package unnamed;

import java.io.IOException;

public class FileFormatException extends IOException {
    public FileFormatException(String message) {
        super(message);
    }
}
