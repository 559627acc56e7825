/*
 * Declares a singleton ObjectEncoder for an error event, whose static initializer builds
 * FieldDescriptors named eventType and errorCode.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ErrorEventEncoder3 implements ObjectEncoder {

    /**
     * Shared instance; the class keeps no state of its own.
     */
    public static final ErrorEventEncoder3 instance = new ErrorEventEncoder3();

    static {
        // Each descriptor gets a property from a_2 after a is called with 1 for eventType and 2
        // for errorCode.
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 eventTypeProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        eventTypeProperty.a(1);
        eventTypeBuilder.withProperty(eventTypeProperty.b()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorCodeProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorCodeProperty.a(2);
        errorCodeBuilder.withProperty(errorCodeProperty.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument must be non-null, and the second is cast to ObjectEncoderContext, so
        // passing any other type fails with ClassCastException.
        Preconditions2.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
