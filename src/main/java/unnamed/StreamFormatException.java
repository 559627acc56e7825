/*
 * Checked IOException subtype with no message and no cause.
 */
package unnamed;

import java.io.IOException;

public class StreamFormatException extends IOException {

    public StreamFormatException() {
        super();
    }
}
