/*
 * Shared stateless function whose apply returns its argument cast to byte[], so a non-null
 * argument of any other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ByteArrayMapper implements Function3 {
    public static final ByteArrayMapper instance = new ByteArrayMapper();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
