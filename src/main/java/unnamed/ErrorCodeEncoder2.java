package unnamed;

/**
 * Shared stateless encoder. The errorCode field descriptor is built once, when the class loads,
 * with 1 passed to the value builder.
 */
public final class ErrorCodeEncoder2 implements Encoder2 {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
    public static final b97 ERROR_CODE_DESCRIPTOR;

    static {
        b97.b errorCodeBuilder = b97.a("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 valueBuilder = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        valueBuilder.a(1);
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.b(valueBuilder.b()).a();
    }

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.checkValue(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
