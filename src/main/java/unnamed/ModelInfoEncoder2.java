/*
 * Firebase ObjectEncoder singleton that declares three field descriptors: modelType, isDownloaded
 * and modelName. Each one is built with a property made from a new a_2 object, after calling its
 * method a with 1, 2 and 3 in that order. The static initializer creates all three once, when the
 * class loads. encode first checks that the value is non-null, then casts the second argument to
 * the encoder context.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.a_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ModelInfoEncoder2 implements ObjectEncoder {
    public static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();
    public static final FieldDescriptor modelTypeField;
    public static final FieldDescriptor isDownloadedField;
    public static final FieldDescriptor modelNameField;

    static {
        FieldDescriptor.Builder newBuilder = FieldDescriptor.builder("modelType");
        a_2 modelTypeProperty = new a_2();
        modelTypeProperty.a(1);
        modelTypeField = newBuilder.withProperty(modelTypeProperty.b()).build();
        FieldDescriptor.Builder newBuilder2 = FieldDescriptor.builder("isDownloaded");
        a_2 isDownloadedProperty = new a_2();
        isDownloadedProperty.a(2);
        isDownloadedField = newBuilder2.withProperty(isDownloadedProperty.b()).build();
        FieldDescriptor.Builder newBuilder3 = FieldDescriptor.builder("modelName");
        a_2 modelNameProperty = new a_2();
        modelNameProperty.a(3);
        modelNameField = newBuilder3.withProperty(modelNameProperty.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null value fails here, before the context is touched.
        Preconditions.checkNotNull(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

}
