package unnamed;

/**
 * The field descriptors are built once in the static block and shared by every encode call.
 */
public final class MlKitEventEncoder implements Encoder2 {

    public static final MlKitEventEncoder INSTANCE = new MlKitEventEncoder();

    public static final b97 ERROR_CODE_FIELD;

    public static final b97 IMAGE_INFO_FIELD;

    public static final b97 IS_COLD_CALL_FIELD;

    static {
        // errorCode, imageInfo and isColdCall carry tags 1, 2 and 3 in declaration order. Each tag
        // number must stay unique to its field.
        b97.b errorCodeBuilder = b97.a("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 errorCodeTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        errorCodeTag.a(1);
        ERROR_CODE_FIELD = errorCodeBuilder.b(errorCodeTag.b()).a();

        b97.b imageInfoBuilder = b97.a("imageInfo");
        com.google.android.gms.internal.mlkit_vision_common.a_2 imageInfoTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        imageInfoTag.a(2);
        IMAGE_INFO_FIELD = imageInfoBuilder.b(imageInfoTag.b()).a();

        b97.b coldCallBuilder = b97.a("isColdCall");
        com.google.android.gms.internal.mlkit_vision_common.a_2 coldCallTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        coldCallTag.a(3);
        IS_COLD_CALL_FIELD = coldCallBuilder.b(coldCallTag.b()).a();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);

        EncoderContext objectEncoderContext = (EncoderContext) obj2;

        throw null;
    }
}
