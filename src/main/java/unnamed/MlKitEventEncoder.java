/*
 * A Firebase ObjectEncoder singleton that describes three event fields, errorCode, imageInfo and
 * isColdCall, as FieldDescriptors. Each descriptor pairs the field name with a property built from
 * its own a_2 instance, which is given 1, 2 or 3 in that order.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class MlKitEventEncoder implements ObjectEncoder {

    public static final MlKitEventEncoder INSTANCE = new MlKitEventEncoder();

    public static final FieldDescriptor ERROR_CODE_FIELD;

    public static final FieldDescriptor IMAGE_INFO_FIELD;

    public static final FieldDescriptor IS_COLD_CALL_FIELD;

    static {
        // errorCode gets 1, imageInfo gets 2 and isColdCall gets 3. The value is set on each a_2
        // instance before b() is read into the descriptor, so that call has to come first.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 errorCodeTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        errorCodeTag.a(1);
        ERROR_CODE_FIELD = errorCodeBuilder.withProperty(errorCodeTag.b()).build();

        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        com.google.android.gms.internal.mlkit_vision_common.a_2 imageInfoTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        imageInfoTag.a(2);
        IMAGE_INFO_FIELD = imageInfoBuilder.withProperty(imageInfoTag.b()).build();

        FieldDescriptor.Builder coldCallBuilder = FieldDescriptor.builder("isColdCall");
        com.google.android.gms.internal.mlkit_vision_common.a_2 coldCallTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        coldCallTag.a(3);
        IS_COLD_CALL_FIELD = coldCallBuilder.withProperty(coldCallTag.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj goes through Preconditions2.check before anything else. obj2 must be an
        // ObjectEncoderContext, or the cast throws a ClassCastException.
        Preconditions2.check(obj);

        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;

        throw null;
    }
}
