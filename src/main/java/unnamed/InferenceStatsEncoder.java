/*
 * An ObjectEncoder whose static block builds three field descriptors, named logEventKey,
 * eventCount and inferenceDurationStats. Each descriptor gets its own builder and its own a_2,
 * which is given 1, 2 or 3 in that order and attached through withProperty. encode rejects a null
 * value before it uses the second argument as the encoder context.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    public static final FieldDescriptor EVENT_COUNT_KEY;
    public static final FieldDescriptor INFERENCE_DURATION_STATS_KEY;
    public static final FieldDescriptor LOG_EVENT_KEY;

    static {
        // Each of the three blocks is independent: it uses a fresh builder and a fresh a_2, so no
        // state is shared between descriptors.
        FieldDescriptor.Builder logEventBuilder = FieldDescriptor.builder("logEventKey");
        com.google.android.gms.internal.mlkit_vision_common.a_2 logEventTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        logEventTag.a(1);
        LOG_EVENT_KEY = logEventBuilder.withProperty(logEventTag.b()).build();
        FieldDescriptor.Builder eventCountBuilder = FieldDescriptor.builder("eventCount");
        com.google.android.gms.internal.mlkit_vision_common.a_2 eventCountTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        eventCountTag.a(2);
        EVENT_COUNT_KEY = eventCountBuilder.withProperty(eventCountTag.b()).build();
        FieldDescriptor.Builder durationBuilder = FieldDescriptor.builder("inferenceDurationStats");
        com.google.android.gms.internal.mlkit_vision_common.a_2 durationTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        durationTag.a(3);
        INFERENCE_DURATION_STATS_KEY = durationBuilder.withProperty(durationTag.b()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Fails fast on a null value to encode, before the context is touched.
        Preconditions2.checkNotNull(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
