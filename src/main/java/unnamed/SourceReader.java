/*
 * Contract to read from an ExtractorInput, seek, and expose a SeekTimeTarget.
 */
package unnamed;

import java.io.IOException;

public interface SourceReader {
    SeekTimeTarget getBuffer();

    long readInto(ExtractorInput extractorInput) throws IOException;

    void seek(long position);
}
