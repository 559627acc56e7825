/*
 * Contract for writing a value into a destination, which may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface Encoder {
  void encode(Object value, Object destination) throws IOException;
}
