/*
 * Firebase ObjectEncoder singleton that declares two field descriptors, eventType and errorCode.
 * Each descriptor is built with its own property object, set up with the number 1 and 2
 * respectively. The static initializer creates both descriptors once, and every use of INSTANCE
 * shares them.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class EventEncoder implements ObjectEncoder {
    /**
     * Shared instance; the descriptors are static, so every caller sees the same two fields.
     */
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldDescriptor EVENT_TYPE_DESCRIPTOR;
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // Each field gets a fresh property object, so the numbers set on eventType and errorCode
        // stay independent.
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        com.google.android.gms.internal.mlkit_vision_common.a_2 eventTypeProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        eventTypeProperty.a(1);
        EVENT_TYPE_DESCRIPTOR = eventTypeBuilder.withProperty(eventTypeProperty.b()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_common.a_2 errorCodeProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        errorCodeProperty.a(2);
        ERROR_CODE_DESCRIPTOR = errorCodeBuilder.withProperty(errorCodeProperty.b()).build();
    }

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) {
        // A null value is rejected before the context is cast; obj2 must be an
        // ObjectEncoderContext or the cast throws ClassCastException.
        Preconditions2.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
