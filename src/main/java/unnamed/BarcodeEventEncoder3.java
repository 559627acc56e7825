/*
 * Keeps one shared ObjectEncoder instance and, when the class loads, builds field descriptors
 * named errorCode, imageInfo and isColdCall, giving each a property made from the numbers 1, 2 and
 * 3 in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.a_2;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class BarcodeEventEncoder3 implements ObjectEncoder {
    public static final BarcodeEventEncoder3 instance;


    @Override
    public void encode(Object obj, Object arg1) {
        Preconditions2.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) arg1;
        throw null;
    }

    static {
        instance = new BarcodeEventEncoder3();
        // The same builder and property variables are reused for each field, so each new
        // descriptor starts from a fresh builder and property.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        a_2 property = new a_2();
        property.a(1);
        builder.withProperty(property.b()).build();
        builder = FieldDescriptor.builder("imageInfo");
        property = new a_2();
        property.a(2);
        builder.withProperty(property.b()).build();
        builder = FieldDescriptor.builder("isColdCall");
        property = new a_2();
        property.a(3);
        builder.withProperty(property.b()).build();
    }
}
