/*
 * Firebase object encoder singleton for a model-language field. The static block builds a field
 * descriptor named "modelLanguage", with a property made from an a_2 set up with the value 1.
 * encode runs EncoderChecks.check on the model before treating the context as an
 * ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ModelLanguageEncoder implements ObjectEncoder {

    public static final ModelLanguageEncoder instance = new ModelLanguageEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.of("modelLanguage");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 protobufProperty =
                new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        protobufProperty.a(1);
        builder.withProperty(protobufProperty.b()).build();
    }

    @Override
    public final void encode(Object model, Object context) {
        EncoderChecks.check(model);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
