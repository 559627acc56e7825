/*
 * A singleton Firebase ObjectEncoder whose static initializer builds two field descriptors, named
 * errorCode and textDetectionOptions. Each descriptor gets a property from its own fresh a_2
 * builder, given 1 or 2 respectively.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class BarcodeEventEncoder2 implements ObjectEncoder {
    /**
     * This shared instance is created once, and the static block below runs once when the class is
     * initialized.
     */
    public static final BarcodeEventEncoder2 INSTANCE = new BarcodeEventEncoder2();

    static {
        FieldDescriptor.Builder fieldDescriptorBuilderA = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 tagBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        tagBuilder.a(1);
        fieldDescriptorBuilderA.withProperty(tagBuilder.b()).build();
        // The second descriptor uses a separate a_2 builder given 2, so the two fields are never
        // configured with the same number.
        FieldDescriptor.Builder fieldDescriptorBuilderA2 = FieldDescriptor.builder("textDetectionOptions");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 tagBuilder2 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        tagBuilder2.a(2);
        fieldDescriptorBuilderA2.withProperty(tagBuilder2.b()).build();
    }

    @Override
    public final void encode(Object finalizer, Object output) {
        Preconditions2.checkNotNull(finalizer);
        // The output must be an ObjectEncoderContext; any other type fails here with a
        // ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
        throw null;
    }
}
