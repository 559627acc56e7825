/*
 * Builds the field descriptors for an encoder of face-mesh options, isFaceMeshEnabled and useCase.
 * Each descriptor gets a property from a tag object that is given 1 and 2 respectively.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

public final class FaceMeshOptionsEncoder implements ValueEncoder {
    public static final FieldSpec useCaseDescriptor;
    public static final FieldSpec faceMeshEnabledDescriptor;
    public static final FaceMeshOptionsEncoder INSTANCE;

    static {
        FieldSpec.Builder enabledBuilder = FieldSpec.builder("isFaceMeshEnabled");
        com.google.android.gms.internal.mlkit_vision_common.a_2 enabledTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        enabledTag.a(1);
        faceMeshEnabledDescriptor = enabledBuilder.withProperty(enabledTag.b()).build();
        FieldSpec.Builder useCaseBuilder = FieldSpec.builder("useCase");
        com.google.android.gms.internal.mlkit_vision_common.a_2 useCaseTag = new com.google.android.gms.internal.mlkit_vision_common.a_2();
        useCaseTag.a(2);
        useCaseDescriptor = useCaseBuilder.withProperty(useCaseTag.b()).build();
        // INSTANCE is created last, so both descriptors already exist by the time the shared
        // encoder can be reached.
        INSTANCE = new FaceMeshOptionsEncoder();
    }

    @Override
    public final void encode(Object value, Object target) {
        ObjectChecks.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
