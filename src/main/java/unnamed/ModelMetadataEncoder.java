/*
 * Firebase ObjectEncoder singleton. Its static initializer builds field descriptors named
 * modelType, isSuccessful and modelName, each carrying a property object set with 1, 2 and 3 in
 * that order. encode checks its first argument with Preconditions2 before using the encoder
 * context.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ModelMetadataEncoder implements ObjectEncoder {
    public static final ModelMetadataEncoder INSTANCE = new ModelMetadataEncoder();
    static {
        // Each descriptor follows the same steps: builder by field name, a new property object,
        // its number set, then withProperty and build.
        FieldDescriptor.Builder modelTypeField = FieldDescriptor.builder("modelType");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 modelTypeTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        modelTypeTag.a(1);
        modelTypeField.withProperty(modelTypeTag.b()).build();
        FieldDescriptor.Builder successField = FieldDescriptor.builder("isSuccessful");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 successTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        successTag.a(2);
        successField.withProperty(successTag.b()).build();
        FieldDescriptor.Builder modelNameField = FieldDescriptor.builder("modelName");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 modelNameTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        modelNameTag.a(3);
        modelNameField.withProperty(modelNameTag.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        // The cast throws ClassCastException if the second argument is not an
        // ObjectEncoderContext.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
