package unnamed;

/**
 * Stateless encoder shared through INSTANCE.
 */
public final class ModelMetadataEncoder implements Encoder2 {
    public static final ModelMetadataEncoder INSTANCE = new ModelMetadataEncoder();
    static {
        b97.b modelTypeField = b97.a("modelType");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 modelTypeTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        modelTypeTag.a(1);
        modelTypeField.b(modelTypeTag.b()).a();
        b97.b successField = b97.a("isSuccessful");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 successTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        successTag.a(2);
        successField.b(successTag.b()).a();
        b97.b modelNameField = b97.a("modelName");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 modelNameTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        modelNameTag.a(3);
        modelNameField.b(modelNameTag.b()).a();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
