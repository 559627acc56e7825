/*
 * Implements a Firebase ObjectEncoder whose encode checks the value through Preconditions2 and
 * casts the context to ObjectEncoderContext. Its static initializer builds field descriptors named
 * errorCode and durationMs, each carrying a property object.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ObjectEncoderError implements ObjectEncoder {
   public static final ObjectEncoderError instance = new ObjectEncoderError();

   @Override
   public final void encode(Object value, Object encoderContext) {
      Preconditions2.checkNotNull(value);
      ObjectEncoderContext ctx = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // The descriptors are built but not kept.
      FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.builder("errorCode");
      // A fresh property object is created per descriptor and given 1 here and 2 for durationMs,
      // so the two fields receive distinct numbers.
      com.google.android.gms.internal.mlkit_vision_barcode.a_2 protobuf = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
      protobuf.a(1);
      builder.withProperty(protobuf.b()).build();
      builder = FieldDescriptor.builder("durationMs");
      protobuf = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
      protobuf.a(2);
      builder.withProperty(protobuf.b()).build();
   }
}
