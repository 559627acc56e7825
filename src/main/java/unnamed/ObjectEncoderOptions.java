/*
 * Implements a Firebase ObjectEncoder whose encode checks the value through Preconditions2 and
 * casts the context to ObjectEncoderContext. Its static initializer builds and keeps descriptors
 * for the options and errorCode fields.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ObjectEncoderOptions implements ObjectEncoder {
   public static final ObjectEncoderOptions instance = new ObjectEncoderOptions();
   /**
    * Assigned once in the static initializer, from a property object given 1.
    */
   public static final FieldDescriptor optionsField;
   /**
    * Assigned once in the static initializer, from a separate property object given 2.
    */
   public static final FieldDescriptor errorCodeField;

   @Override
   public final void encode(Object value, Object encoderContext) {
      Preconditions2.checkNotNull(value);
      ObjectEncoderContext ctx = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      FieldDescriptor.FieldDescriptorBuilder builder = FieldDescriptor.builder("options");
      com.google.android.gms.internal.mlkit_vision_common.a_2 protobuf = new com.google.android.gms.internal.mlkit_vision_common.a_2();
      protobuf.a(1);
      optionsField = builder.withProperty(protobuf.b()).build();
      builder = FieldDescriptor.builder("errorCode");
      protobuf = new com.google.android.gms.internal.mlkit_vision_common.a_2();
      protobuf.a(2);
      errorCodeField = builder.withProperty(protobuf.b()).build();
   }
}
