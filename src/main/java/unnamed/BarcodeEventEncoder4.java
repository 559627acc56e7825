/*
 * Single shared ObjectEncoder whose static block runs once at class load and builds four field
 * descriptors named errorCode, imageInfo, isColdCall and detectorOptions. Each builder is given,
 * through withProperty, the result of b on a new a_2 object after a is called on it with 1, 2, 3
 * or 4 in that order.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class BarcodeEventEncoder4 implements ObjectEncoder {
    public static final BarcodeEventEncoder4 INSTANCE;

    static {
        INSTANCE = new BarcodeEventEncoder4();
        // Here the numbers follow build order, which differs from VisionEventEncoder, where
        // isColdCall takes 2 and imageInfo 3. Each field gets its own builder and its own a_2
        // object, so no property object is shared between fields.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 errorCodeTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        errorCodeTag.a(1);
        errorCodeBuilder.withProperty(errorCodeTag.b()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 imageInfoTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        imageInfoTag.a(2);
        imageInfoBuilder.withProperty(imageInfoTag.b()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 isColdCallTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        isColdCallTag.a(3);
        isColdCallBuilder.withProperty(isColdCallTag.b()).build();
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 detectorOptionsTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        detectorOptionsTag.a(4);
        detectorOptionsBuilder.withProperty(detectorOptionsTag.b()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        Preconditions2.check(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
