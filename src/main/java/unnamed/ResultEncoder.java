/*
 * A Firebase ObjectEncoder singleton. Its static block builds two field descriptors, "result" and
 * an empty name, each with a property from a new a_2 given 1 or 2 respectively. encode requires a
 * non-null value.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ResultEncoder implements ObjectEncoder {
    public static final ResultEncoder INSTANCE = new ResultEncoder();

    static {
        EncodedField.Builder resultBuilder = EncodedField.builder("result");
        a_2 resultProperty = new a_2();
        resultProperty.a(1);
        resultBuilder.withProperty(resultProperty.b()).build();
        EncodedField.Builder secondBuilder = EncodedField.builder("");
        a_2 secondProperty = new a_2();
        secondProperty.a(2);
        secondBuilder.withProperty(secondProperty.b()).build();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Preconditions2.checkNotNull(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
