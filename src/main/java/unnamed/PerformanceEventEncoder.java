package unnamed;

/**
 * Shared stateless encoder. Descriptors for latencyMs and logSceneBrightness are built once at
 * class load, passing 1 and 2 to their value builders.
 */
public final class PerformanceEventEncoder implements Encoder2 {
    public static final PerformanceEventEncoder INSTANCE = new PerformanceEventEncoder();

    static {
        b97.b latencyBuilder = b97.a("latencyMs");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 valueBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        valueBuilder.a(1);
        latencyBuilder.b(valueBuilder.b()).a();
        b97.b brightnessBuilder = b97.a("logSceneBrightness");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 brightnessValueBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        brightnessValueBuilder.a(2);
        brightnessBuilder.b(brightnessValueBuilder.b()).a();
    }

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.checkValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
