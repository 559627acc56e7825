/*
 * Adds suspend-style stream conversion to the sender contract: deserialize reads a value from an
 * InputStream, and serialize writes one to an OutputStream.
 */
package com.ixrevan.sns.internal.log.cacher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

public interface CacheSerializer extends CacheSender {
    Object deserialize(InputStream inputStream, Continuation continuation);

    Object serialize(Object value, OutputStream outputStream, Continuation continuation) throws IOException;
}
