/*
 * A Function that casts its argument to zzoh and returns that object's field b.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class PayloadExtractor implements Function {
    public static final PayloadExtractor INSTANCE = new PayloadExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((zzoh) obj).b;
    }
}
