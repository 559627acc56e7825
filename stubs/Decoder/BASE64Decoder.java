// Stand-in for Decoder.BASE64Decoder (a repackaged copy of the JDK's old base64 decoder), which no
// registry serves. Decoding is handed on to java.util.Base64's MIME decoder, which like the old
// one skips line breaks.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String encoded) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
