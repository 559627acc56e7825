/*
 * Declares Firebase encoder field descriptors for three labeler options, maxLabels,
 * confidenceThreshold and customLocalModelOptions, behind a single shared ObjectEncoder instance.
 * The descriptors are built once in the static block. encode() checks obj, casts value to
 * ObjectEncoderContext and ends in throw null, writing no fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.a_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class LabelerOptionsDescriptor implements ObjectEncoder {

    public static final LabelerOptionsDescriptor INSTANCE = new LabelerOptionsDescriptor();

    public static final FieldDescriptor maxLabelsOption;
    public static final FieldDescriptor confidenceThresholdOption;
    public static final FieldDescriptor customLocalModelOption;

    @Override
    public final void encode(Object obj, Object value) {
        Preconditions2.checkNotNull(obj);
        final ObjectEncoderContext context = (ObjectEncoderContext) value;
        throw null;
    }

    static {
        // Each descriptor gets its own a_2, set through a() to 1, 2 or 3 in turn, and the result
        // of b() is attached as that descriptor's property.
        FieldDescriptor.Builder maxLabelsBuilder = FieldDescriptor.builder("maxLabels");
        a_2 maxLabelsOptions = new a_2();
        maxLabelsOptions.a(1);
        maxLabelsOption = maxLabelsBuilder.withProperty(maxLabelsOptions.b()).build();

        FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidenceThreshold");
        a_2 confidenceOptions = new a_2();
        confidenceOptions.a(2);
        confidenceThresholdOption = confidenceBuilder.withProperty(confidenceOptions.b()).build();

        FieldDescriptor.Builder customBuilder = FieldDescriptor.builder("customLocalModelOptions");
        a_2 customOptions = new a_2();
        customOptions.a(3);
        customLocalModelOption = customBuilder.withProperty(customOptions.b()).build();
    }

}
