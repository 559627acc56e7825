/*
 * Walks box headers from an ExtractorInput. It requires the first box to have type 1718909296 with
 * brand 1751476579, and with scanFurther set it skips box by box until one of type 1836086884
 * appears. It returns false at end of input, on a size smaller than its header, or on a wrong
 * first type or brand. Without scanFurther, a matching first box alone returns true.
 */
package unnamed;

import java.io.IOException;

public abstract class Mp4Parser {
    public static boolean findMoovAtom(
            ExtractorInput input, boolean scanFurther) throws IOException {
        // 16 bytes cover an 8-byte header plus an 8-byte extended size.
        ParsableByteArray parsableByteArrayData = new ParsableByteArray(16);
        boolean isFirstAtom = true;
        while (true) {
            // Each pass reads a fresh 8-byte header into offset 0; a false from input.c ends the
            // scan with false.
            parsableByteArrayData.b0(8);
            if (!input.c(parsableByteArrayData.f(), 0, 8, true)) {
                return false;
            }
            long atomSize = parsableByteArrayData.S();
            int atomType = parsableByteArrayData.z();
            int headerSize = 8;
            // The extended size is read into bytes 8-15, so the header counts as 16 bytes.
            if (atomSize == 1) {
                // A size of 1 means a 64-bit size follows the type
                if (!input.c(parsableByteArrayData.f(), 8, 8, true)) {
                    return false;
                }
                atomSize = parsableByteArrayData.X();
                headerSize = 16;
            }
            // Sizes 0 and other values below the header length are rejected, for example size 4
            // with an 8-byte header.
            if (atomSize < headerSize) {
                return false;
            }
            // Body length after the header; for example size 24 with an 8-byte header leaves 16.
            int bytesToSkip = (int) (atomSize - headerSize);
            // The first box needs at least 8 body bytes before its 4-byte brand is read; any other
            // first box returns false.
            if (isFirstAtom) {
                // The first box must be "ftyp" with the "heic" brand
                if (atomType == 1718909296 && bytesToSkip >= 8) {
                    parsableByteArrayData.b0(4);
                    input.n(parsableByteArrayData.f(), 0, 4);
                    if (parsableByteArrayData.z() != 1751476579) {
                        return false;
                    }
                    if (!scanFurther) {
                        return true;
                    }
                    // The 4 brand bytes are already consumed, so a 16-byte body skips 12 more.
                    bytesToSkip -= 4;
                    input.i(bytesToSkip);
                    isFirstAtom = false;
                    continue;
                }
                return false;
            }
            // "mpvd" box
            if (atomType == 1836086884) {
                return true;
            }
            // A zero-length body skips nothing, and the loop moves to the next header.
            if (bytesToSkip != 0) {
                input.i(bytesToSkip);
            }
        }
    }

    public Mp4Parser() {
    }
}
