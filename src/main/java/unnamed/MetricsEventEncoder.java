/*
 * Singleton Firebase ObjectEncoder for metrics events. Its static initializer builds three field
 * descriptors, logEventKey, eventCount and inferenceDurationStats, numbered 1, 2 and 3 in that
 * order.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class MetricsEventEncoder implements ObjectEncoder {
    public static final MetricsEventEncoder INSTANCE = new MetricsEventEncoder();

    static {
        // Each descriptor follows the same steps: create a builder, give a fresh property object
        // the field number, then attach that property and build.
        FieldDescriptor.Builder logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 logEventKeyTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        logEventKeyTag.a(1);
        logEventKeyBuilder.withProperty(logEventKeyTag.b()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 eventCountTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        eventCountTag.a(2);
        eventCountBuilder.withProperty(eventCountTag.b()).build();
        FieldDescriptor.Builder durationStatsBuilder = FieldDescriptor.builder("inferenceDurationStats");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 durationStatsTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        durationStatsTag.a(3);
        durationStatsBuilder.withProperty(durationStatsTag.b()).build();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // The value goes through Preconditions2.check before the context is cast.
        Preconditions2.check(value);

        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
