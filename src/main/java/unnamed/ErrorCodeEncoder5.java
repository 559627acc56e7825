/*
 * Firebase ObjectEncoder singleton for a record with one field, errorCode. During class
 * initialization the static block builds that field's FieldSpec, attaching a property taken from
 * an a_2 instance configured with a(1).
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ErrorCodeEncoder5 implements ObjectEncoder {
    public static final ErrorCodeEncoder5 INSTANCE = new ErrorCodeEncoder5();

    // The field descriptor is built once; the result is not kept.
    static {
        FieldSpec.Builder errorCodeField = FieldSpec.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorCodeTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorCodeTag.a(1);
        errorCodeField.withProperty(errorCodeTag.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj must be non-null, and obj2 must be an ObjectEncoderContext or the cast throws
        // ClassCastException.
        Preconditions2.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
