/*
 * Firebase ObjectEncoder singleton whose class initializer builds one FieldDescriptor named
 * "errorCode" with a property taken from an a_2 builder. encode checks its value through
 * Preconditions2.checkValue and casts the context to ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ErrorCodeEncoder2 implements ObjectEncoder {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 valueBuilder = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        valueBuilder.a(1);
        // The descriptor is created once, when the class loads, and shared by every user of the
        // class.
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(valueBuilder.b()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.checkValue(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
