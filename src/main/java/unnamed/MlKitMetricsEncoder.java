/*
 * Firebase-encoders field encoder for a metrics record, with a singleton and three field
 * descriptors named logEventKey, eventCount and inferenceDurationStats.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;

public final class MlKitMetricsEncoder implements ObjectFieldEncoder {

    public static final MlKitMetricsEncoder INSTANCE;

    public static final FieldDescriptor logEventKeyDescriptor;

    public static final FieldDescriptor eventCountDescriptor;

    public static final FieldDescriptor inferenceDurationDescriptor;

    static {
        // Each descriptor is built from a fresh a_2 instance: a is called with 1, 2 or 3 in turn,
        // then the result of b is attached through withProperty.
        INSTANCE = new MlKitMetricsEncoder();
        FieldDescriptor.Builder descriptorBuilder1 = FieldDescriptor.builder("logEventKey");
        com.google.android.gms.internal.mlkit_vision_common.a_2 propertyBuilder1 = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        propertyBuilder1.a(1);
        FieldDescriptor.Builder descriptorBuilder2 = descriptorBuilder1.withProperty(propertyBuilder1.b());
        logEventKeyDescriptor = descriptorBuilder2.build();

        FieldDescriptor.Builder descriptorBuilder3 = FieldDescriptor.builder("eventCount");
        com.google.android.gms.internal.mlkit_vision_common.a_2 propertyBuilder2 = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        propertyBuilder2.a(2);
        FieldDescriptor.Builder descriptorBuilder4 = descriptorBuilder3.withProperty(propertyBuilder2.b());
        eventCountDescriptor = descriptorBuilder4.build();

        // The descriptor carries the string passed to builder, inferenceDurationStats, not the
        // Java field name.
        FieldDescriptor.Builder descriptorBuilder5 = FieldDescriptor.builder("inferenceDurationStats");
        com.google.android.gms.internal.mlkit_vision_common.a_2 propertyBuilder3 = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        propertyBuilder3.a(3);
        FieldDescriptor.Builder descriptorBuilder6 = descriptorBuilder5.withProperty(propertyBuilder3.b());
        inferenceDurationDescriptor = descriptorBuilder6.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Rejects a null value through Preconditions2 before casting the context to
        // ObjectEncoderContext.
        Preconditions2.checkNotNull(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
