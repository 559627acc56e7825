/*
 * Encodes a ConfigProduct by writing its error code under the field name errorCode.
 */
package unnamed;

import java.io.IOException;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor ERROR_CODE_KEY;

    static {
        // Built once when the class loads and shared by every encode call.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(1);
        ERROR_CODE_KEY = builder.withProperty(property.b()).build();
    }

    @Override // unnamed.Encoder2
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so objects of any other type throw
        // ClassCastException.
        ConfigProduct product = (ConfigProduct) obj;
        ((ObjectEncoderContext) obj2).add(ERROR_CODE_KEY, product.getErrorCode());
    }
}
