/*
 * Singleton Firebase ObjectEncoder whose encode passes the value to Preconditions2.check and casts
 * the second argument to ObjectEncoderContext. Its static block builds four field descriptors,
 * supportedFormats, durationMs, errorCode and allowManualInput, in that order.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class BarcodeEventEncoder implements ObjectEncoder
{
    public BarcodeEventEncoder() {}
    public static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder();

    @Override
    public final void encode(Object obj, Object obj1)
    {
        Preconditions2.check(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)obj1;
        throw null;
    }

    static
    {
        // The field descriptors are built but not kept
        FieldDescriptor.Builder builder = FieldDescriptor.builder("supportedFormats");
        // Each descriptor gets its own new property object, with a distinct number passed to a(),
        // 1 through 4 in field order, and the result of b() attached through withProperty.
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(1);
        builder.withProperty(property.b()).build();
        builder = FieldDescriptor.builder("durationMs");
        property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(2);
        builder.withProperty(property.b()).build();
        builder = FieldDescriptor.builder("errorCode");
        property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(3);
        builder.withProperty(property.b()).build();
        builder = FieldDescriptor.builder("allowManualInput");
        property = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        property.a(4);
        builder.withProperty(property.b()).build();
    }
}
