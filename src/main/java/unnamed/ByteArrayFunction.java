/*
 * Returns its input cast to byte[]; any other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ByteArrayFunction implements Function3 {
    @Override
    public final Object apply(Object input) {
        return (byte[]) input;
    }
}
