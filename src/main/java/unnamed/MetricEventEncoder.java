/*
 * Firebase ObjectEncoder singleton for a metric event. Its static block declares field descriptors
 * named logEventKey, eventCount and inferenceDurationStats, each built with a fresh a_2 given 1, 2
 * or 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class MetricEventEncoder implements ObjectEncoder {
    public static final MetricEventEncoder INSTANCE = new MetricEventEncoder();

    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.of("logEventKey");
        a_2 property = new a_2();
        property.a(1);
        builder.withProperty(property.b()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.of("eventCount");
        a_2 property2 = new a_2();
        property2.a(2);
        builder2.withProperty(property2.b()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.of("inferenceDurationStats");
        a_2 property3 = new a_2();
        property3.a(3);
        builder3.withProperty(property3.b()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value is checked before the context is touched.
        Preconditions2.checkNotNull(value);
        // The cast runs before the throw, so a context of another type ends in ClassCastException
        // first.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
