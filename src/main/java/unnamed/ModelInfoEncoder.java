/*
 * Firebase ObjectEncoder singleton for a record with two fields, type and dims. During class
 * initialization each field gets its own FieldSpec, with a property from a separate a_2 instance:
 * a(1) for type and a(2) for dims.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    // The field descriptors are built once; the results are not kept.
    static {
        FieldSpec.Builder typeField = FieldSpec.builder("type");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 typeTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        typeTag.a(1);
        typeField.withProperty(typeTag.b()).build();
        FieldSpec.Builder dimsField = FieldSpec.builder("dims");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 dimsTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        dimsTag.a(2);
        dimsField.withProperty(dimsTag.b()).build();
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
