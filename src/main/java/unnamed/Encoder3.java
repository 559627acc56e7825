/*
 * Provides a singleton Firebase ObjectEncoder. At class load it builds FieldDescriptor objects for
 * five named fields: options, latencyMs, burstCount, estimatedCaptureLatencyMs and errorCode. Each
 * descriptor is paired with a property object built from a number between 1 and 5.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class Encoder3 implements ObjectEncoder {
    public static final Encoder3 INSTANCE = new Encoder3();

    @Override
    public final void encode(Object obj, Object obj2) {
        // The value is passed to EncodedValues.check before the second argument is cast to the
        // encoder context.
        EncodedValues.check(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Every descriptor is built in the same three steps. First a builder is started with the
        // field name, then a new a_2 object's a method is called with a number, and finally the
        // descriptor is built with that object's b result. The numbers run from 1 to 5 in field
        // order.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 optionsProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        optionsProperty.a(1);
        optionsBuilder.withProperty(optionsProperty.b()).build();
        FieldDescriptor.Builder latencyBuilder = FieldDescriptor.builder("latencyMs");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 latencyProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        latencyProperty.a(2);
        latencyBuilder.withProperty(latencyProperty.b()).build();
        FieldDescriptor.Builder burstCountBuilder = FieldDescriptor.builder("burstCount");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 burstCountProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        burstCountProperty.a(3);
        burstCountBuilder.withProperty(burstCountProperty.b()).build();
        FieldDescriptor.Builder captureLatencyBuilder = FieldDescriptor.builder("estimatedCaptureLatencyMs");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 captureLatencyProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        captureLatencyProperty.a(4);
        captureLatencyBuilder.withProperty(captureLatencyProperty.b()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorCodeProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorCodeProperty.a(5);
        errorCodeBuilder.withProperty(errorCodeProperty.b()).build();
    }
}
