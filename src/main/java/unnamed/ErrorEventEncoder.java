/*
 * Holds a singleton encoder with three named field descriptors: options, errorCode and durationMs.
 * The static block builds each descriptor from EncodedField.builder with a property object given
 * 1, 2 and 3 in turn. Its last four lines then publish the instance and the descriptors together.
 * encode runs ObjectChecks.check on the value first, then takes the second argument as the encoder
 * context.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ValueEncoder {

    public static final ErrorEventEncoder INSTANCE;
    public static final EncodedField OPTIONS_DESCRIPTOR;
    public static final EncodedField ERROR_CODE_DESCRIPTOR;
    public static final EncodedField DURATION_MS_DESCRIPTOR;

    static {
        ErrorEventEncoder instance = new ErrorEventEncoder();

        // Each field gets its own new a_2 object, so the numbers 1, 2 and 3 stay separate per
        // descriptor.
        EncodedField.Builder optionsBuilder = EncodedField.builder("options");
        com.google.android.gms.internal.mlkit_vision_common.a_2 optionsProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        optionsProperty.a(1);
        EncodedField optionsDescriptor = optionsBuilder.withProperty(optionsProperty.b()).build();

        EncodedField.Builder errorCodeBuilder = EncodedField.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 errorCodeProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        errorCodeProperty.a(2);
        EncodedField errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeProperty.b()).build();

        EncodedField.Builder durationMsBuilder = EncodedField.builder("durationMs");
        com.google.android.gms.internal.mlkit_vision_common.a_2 durationMsProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        durationMsProperty.a(3);
        EncodedField durationMsDescriptor = durationMsBuilder.withProperty(durationMsProperty.b()).build();

        INSTANCE = instance;
        OPTIONS_DESCRIPTOR = optionsDescriptor;
        ERROR_CODE_DESCRIPTOR = errorCodeDescriptor;
        DURATION_MS_DESCRIPTOR = durationMsDescriptor;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        // A second argument that is not an ObjectEncoderContext fails here with
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
