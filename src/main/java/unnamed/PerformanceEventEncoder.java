/*
 * Firebase ObjectEncoder singleton whose class initializer builds two FieldDescriptors, named
 * "latencyMs" and "logSceneBrightness", each with a property from its own a_2 builder. encode
 * checks its value through Preconditions2.checkValue and casts the context to
 * ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class PerformanceEventEncoder implements ObjectEncoder {
    public static final PerformanceEventEncoder INSTANCE = new PerformanceEventEncoder();

    static {
        // Each descriptor gets a separate builder instance, called with 1 for the first and 2 for
        // the second, so the two properties are built independently.
        FieldDescriptor.Builder latencyBuilder = FieldDescriptor.builder("latencyMs");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 valueBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        valueBuilder.a(1);
        latencyBuilder.withProperty(valueBuilder.b()).build();
        FieldDescriptor.Builder brightnessBuilder = FieldDescriptor.builder("logSceneBrightness");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 brightnessValueBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        brightnessValueBuilder.a(2);
        brightnessBuilder.withProperty(brightnessValueBuilder.b()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.checkValue(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
