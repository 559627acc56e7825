/*
 * Firebase ObjectEncoder with a single field descriptor named errorCode. The descriptor carries
 * the property returned by b() on an a_2 that was given a(1). encode checks its value through
 * Preconditions2.check before casting the context.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorCodeEncoder3 implements ObjectEncoder {
    public static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();
    public static final EncodedField ERRORCODE_DESCRIPTOR;

    static {
        EncodedField.Builder builder = EncodedField.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 property = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        property.a(1);
        ERRORCODE_DESCRIPTOR = builder.withProperty(property.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
