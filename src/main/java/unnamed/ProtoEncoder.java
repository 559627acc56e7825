/*
 * Singleton ObjectEncoder. Its static initializer builds field descriptors named "options" and
 * "errorCode", with property objects configured with 1 and 2 respectively. encode passes its first
 * argument to Preconditions2.check and treats the second as an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ProtoEncoder implements ObjectEncoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();

    static {
        EncodedField.Builder optionsBuilder = EncodedField.named("options");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 optionsProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        optionsProperty.a(1);
        optionsBuilder.withProperty(optionsProperty.b()).build();
        EncodedField.Builder errorCodeBuilder = EncodedField.named("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorCodeProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorCodeProperty.a(2);
        errorCodeBuilder.withProperty(errorCodeProperty.b()).build();
    }

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
