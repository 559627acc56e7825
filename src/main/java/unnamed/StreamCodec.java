/*
 * Decodes a byte channel into an object and encodes an object for a content type, each given a
 * charset, class info and a continuation.
 */
package unnamed;

import java.nio.charset.Charset;

public interface StreamCodec {
    Object decodeStream(Charset charset, KeyedClassInfo keyedClassInfo, ByteInputChannel channel, SuspendContinuation continuation);

    Object encodeStream(HttpContentType contentType, Charset charset, KeyedClassInfo keyedClassInfo, Object obj, SuspendContinuation continuation);

}
