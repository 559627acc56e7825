/*
 * Singleton ObjectEncoder with a single field descriptor, "identifiedLanguages", tagged with
 * protobuf field 1. encode checks its first argument and casts the second to an encoder context.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class IdentifiedLanguagesEncoder implements ObjectEncoder {

    public static final IdentifiedLanguagesEncoder INSTANCE = new IdentifiedLanguagesEncoder();

    public static final FieldDescriptor IDENTIFIED_LANGUAGES_DESCRIPTOR;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("identifiedLanguages");
        com.google.android.gms.internal.mlkit_vision_common.AtProtobuf protobuf =
                new com.google.android.gms.internal.mlkit_vision_common.AtProtobuf();
        // Field number 1 is attached to the descriptor as its protobuf property.
        protobuf.tag(1);
        IDENTIFIED_LANGUAGES_DESCRIPTOR = builder.withProperty(protobuf.build()).build();
    }

    @Override
    public final void encode(Object o, Object o2) {
        // ValueCheck.check runs first, and the cast that follows throws ClassCastException if o2
        // is not an ObjectEncoderContext.
        ValueCheck.check(o);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) o2;
        // encoding always fails with a NullPointerException
        throw null;
    }
}
