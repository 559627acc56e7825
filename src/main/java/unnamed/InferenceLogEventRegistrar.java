/*
 * Firebase ObjectEncoder singleton whose static initializer builds four field descriptors, named
 * inferenceCommonLogEvent, options, identifyLanguageResult and identifyPossibleLanguagesResult,
 * numbering them 1 to 4 in that order through the a_2 property helper.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class InferenceLogEventRegistrar implements ObjectEncoder {

    /**
     * Single shared instance, assigned first in the static initializer before the descriptors are
     * built.
     */
    public static final InferenceLogEventRegistrar INSTANCE;

    @Override
    public final void encode(Object obj, Object obj1) {
        Preconditions2.checkNotNull(obj);
        ObjectEncoderContext encoder = (ObjectEncoderContext) obj1;
        throw null;
    }

    static {
        INSTANCE = new InferenceLogEventRegistrar();
        // Every block follows the same three steps: name the field, pass its number to a_2.a, then
        // attach the result of b() and build.
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(1);
        fieldDescriptorBuilder.withProperty(property.b()).build();
        FieldDescriptor.Builder fieldDescriptorBuilder1 = FieldDescriptor.builder("options");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property1 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property1.a(2);
        fieldDescriptorBuilder1.withProperty(property1.b()).build();
        FieldDescriptor.Builder fieldDescriptorBuilder2 = FieldDescriptor.builder("identifyLanguageResult");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property2 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property2.a(3);
        fieldDescriptorBuilder2.withProperty(property2.b()).build();
        FieldDescriptor.Builder fieldDescriptorBuilder3 = FieldDescriptor.builder("identifyPossibleLanguagesResult");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property3 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property3.a(4);
        fieldDescriptorBuilder3.withProperty(property3.b()).build();
    }
}
