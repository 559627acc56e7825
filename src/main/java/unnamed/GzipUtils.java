/*
 * Gzip-compresses a byte range, or a string's UTF-8 bytes, into a new byte array, and turns any
 * failure into an IllegalStateException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtils {
    public static byte[] gzipCompress(byte[] bytes, int begin, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;

        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(bytes, begin, length);
            // finish writes the gzip trailer into out; reading out before this step would give a
            // truncated stream.
            gzip.finish();
            return out.toByteArray();
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        } finally {
            // Errors from closing are swallowed, so they cannot replace the returned array or the
            // exception already being thrown.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Throwable ignored) {
                }
            }

            try {
                out.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static byte[] gzipCompressUtf8(String body) {
        byte[] bytes;
        try {
            bytes = body.getBytes("UTF-8");
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
        return gzipCompress(bytes, 0, bytes.length);
    }
}
