/*
 * Firebase ObjectEncoder that holds field descriptors for callingSource, supportedFormats,
 * durationMs and errorCode. Each descriptor is built once in the static block and shared with the
 * singleton instance.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class DetectionConfigEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, because static initializers run in textual order. The
     * implicit constructor reads none of the descriptors, so their being null at that point does
     * no harm.
     */
    public static final DetectionConfigEncoder instance = new DetectionConfigEncoder();
    public static final FieldDescriptor callingSourceDescriptor;
    public static final FieldDescriptor supportedFormatsDescriptor;
    public static final FieldDescriptor durationDescriptor;
    public static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder callingSourceBuilder = FieldDescriptor.builder("callingSource");
        com.google.android.gms.internal.mlkit_vision_common.a_2 callingSourceTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        callingSourceTag.a(1);
        callingSourceDescriptor = callingSourceBuilder.withProperty(callingSourceTag.b()).build();
        FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
        com.google.android.gms.internal.mlkit_vision_common.a_2 supportedFormatsTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        supportedFormatsTag.a(2);
        supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(supportedFormatsTag.b()).build();
        FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("durationMs");
        com.google.android.gms.internal.mlkit_vision_common.a_2 durationTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        durationTag.a(3);
        durationDescriptor = durationBuilder.withProperty(durationTag.b()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 errorCodeTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        errorCodeTag.a(4);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        Preconditions2.check(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
