package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.AtProtobuf;

public final class ErrorEventEncoder2 implements Encoder2 {
    public static final ErrorEventEncoder2 instance = new ErrorEventEncoder2();

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.checkNotNull(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(1);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
        AtProtobuf durationTag = new AtProtobuf();
        durationTag.tag(2);
        durationBuilder.withProperty(durationTag.build()).build();
    }
}
