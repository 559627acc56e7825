package unnamed;

public final class InferenceLogEventRegistrar implements Encoder2 {

    public static final InferenceLogEventRegistrar INSTANCE;

    @Override
    public final void encode(Object obj, Object obj1) {
        // obj must be non-null. obj1 must be an EncoderContext, or the cast throws
        // ClassCastException.
        Preconditions2.checkNotNull(obj);
        EncoderContext encoder = (EncoderContext) obj1;
        throw null;
    }

    static {
        INSTANCE = new InferenceLogEventRegistrar();
        // Four named descriptors are built in a fixed order, passing 1 to 4 to their properties.
        // Keep the names and values paired.
        b97.b fieldDescriptorBuilder = b97.a("inferenceCommonLogEvent");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(1);
        fieldDescriptorBuilder.b(property.b()).a();
        b97.b fieldDescriptorBuilder1 = b97.a("options");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property1 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property1.a(2);
        fieldDescriptorBuilder1.b(property1.b()).a();
        b97.b fieldDescriptorBuilder2 = b97.a("identifyLanguageResult");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property2 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property2.a(3);
        fieldDescriptorBuilder2.b(property2.b()).a();
        b97.b fieldDescriptorBuilder3 = b97.a("identifyPossibleLanguagesResult");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property3 = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property3.a(4);
        fieldDescriptorBuilder3.b(property3.b()).a();
    }
}
