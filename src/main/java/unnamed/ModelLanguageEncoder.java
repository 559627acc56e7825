package unnamed;

public final class ModelLanguageEncoder implements Encoder2 {

    public static final ModelLanguageEncoder instance = new ModelLanguageEncoder();

    static {
        // Singleton. The descriptor for field "modelLanguage" is built once, when the class loads.
        FieldDescriptor.Builder builder = FieldDescriptor.of("modelLanguage");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 protobufProperty =
                new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        protobufProperty.a(1);
        builder.withProperty(protobufProperty.b()).build();
    }

    @Override
    public final void encode(Object model, Object context) {
        EncoderChecks.check(model);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
