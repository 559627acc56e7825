/*
 * Object encoder for an error event whose class initializer builds field descriptors for errorCode
 * under protobuf tag 1 and durationMs under tag 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ErrorEventEncoder2 implements ObjectEncoder {
    public static final ErrorEventEncoder2 instance = new ErrorEventEncoder2();

    @Override
    public final void encode(Object value, Object context) {
        // A null value is rejected here, before the context is cast.
        Preconditions2.checkNotNull(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Each descriptor pairs a field name with a protobuf property built from a fresh
        // AtProtobuf carrying that field's tag.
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
