package unnamed;

public final class DiagnosticsEncoder implements Encoder2 {
    public static final DiagnosticsEncoder instance = new DiagnosticsEncoder();

    @Override
    public final void encode(Object value, Object target) {
        Preconditions2.checkNotNull(value);
        EncoderContext encoderContext = (EncoderContext) target;
        throw null;
    }

    static {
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
