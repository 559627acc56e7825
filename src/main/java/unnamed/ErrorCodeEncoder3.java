package unnamed;

public final class ErrorCodeEncoder3 implements Encoder2 {
    public static final ErrorCodeEncoder3 INSTANCE = new ErrorCodeEncoder3();
    public static final EncodedField ERRORCODE_DESCRIPTOR;

    static {
        EncodedField.Builder builder = EncodedField.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 property = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        property.a(1);
        ERRORCODE_DESCRIPTOR = builder.withProperty(property.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
