/*
 * A Firebase ObjectEncoder exposed as one stateless shared instance. Loading the class builds a
 * FieldDescriptor named identifiedLanguages with one property attached.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class IdentifiedLanguagesSchema implements ObjectEncoder {
    /**
     * The class has no other fields, so this one encoder can be shared by every caller.
     */
    public static final IdentifiedLanguagesSchema INSTANCE = new IdentifiedLanguagesSchema();

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.check(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguages");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 protobuf = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        protobuf.a(1);
        builder.withProperty(protobuf.b()).build();
    }
}
