package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

/**
 * Encoder whose field descriptor is named errorCode.
 */
public final class ErrorCodeEncoder4 implements ObjectEncoder {

  public static final ErrorCodeEncoder4 INSTANCE = new ErrorCodeEncoder4();

  // The descriptor is built but not kept.
  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    com.google.android.gms.internal.mlkit_vision_barcode.a_2 annotation =
        new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
    annotation.a(1);
    builder.withProperty(annotation.b()).build();
  }

  // Checks the arguments, then always fails.
  @Override
  public final void encode(Object object, Object dataEncoder) {
    ObjectChecks.check(object);
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
