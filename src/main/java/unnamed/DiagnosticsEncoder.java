/*
 * Singleton ObjectEncoder. Its static block builds two field descriptors, "deviceInfos" and
 * "errorInfo", and gives their property builders the numbers 1 and 2. encode first requires a
 * non-null value and then treats the target as an ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class DiagnosticsEncoder implements ObjectEncoder {
    public static final DiagnosticsEncoder instance = new DiagnosticsEncoder();

    @Override
    public final void encode(Object value, Object target) {
        // A null value fails here, before the target is cast.
        Preconditions2.checkNotNull(value);
        // The target must be an ObjectEncoderContext, or this cast throws ClassCastException.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }

    static {
        // The static block runs once, when the class is first initialized.
        EncodedField.Builder deviceInfosBuilder = EncodedField.of("deviceInfos");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 deviceInfosProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        deviceInfosProperty.a(1);
        deviceInfosBuilder.withProperty(deviceInfosProperty.b()).build();
        EncodedField.Builder errorInfoBuilder = EncodedField.of("errorInfo");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorInfoProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorInfoProperty.a(2);
        errorInfoBuilder.withProperty(errorInfoProperty.b()).build();
    }
}
