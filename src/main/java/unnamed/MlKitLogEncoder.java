/*
 * Singleton ValueEncoder for an ML Kit log record. Its static initialiser describes four named
 * fields once. encode passes the value to ValueChecks.verify and then casts the context to
 * Firebase's ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlKitLogEncoder implements ValueEncoder {
    /**
     * One shared instance. The encoder keeps no state between calls.
     */
    public static final MlKitLogEncoder INSTANCE = new MlKitLogEncoder();

    static {
        // Each of the four blocks follows the same pattern: start a descriptor builder by name,
        // create a fresh property object and call a() on it with the numbers 1, 2, 3 and 4 in
        // turn, then attach b() with withProperty and build. The order is inferenceCommonLogEvent,
        // imageInfo, detectorOptions, objectInfos.
        LogFieldDescriptor.Builder inferenceCommonLogEventBuilder = LogFieldDescriptor.builder("inferenceCommonLogEvent");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 inferenceCommonLogEventTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        inferenceCommonLogEventTag.a(1);
        inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.b()).build();
        LogFieldDescriptor.Builder imageInfoBuilder = LogFieldDescriptor.builder("imageInfo");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 imageInfoTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        imageInfoTag.a(2);
        imageInfoBuilder.withProperty(imageInfoTag.b()).build();
        LogFieldDescriptor.Builder detectorOptionsBuilder = LogFieldDescriptor.builder("detectorOptions");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 detectorOptionsTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        detectorOptionsTag.a(3);
        detectorOptionsBuilder.withProperty(detectorOptionsTag.b()).build();
        LogFieldDescriptor.Builder objectInfosBuilder = LogFieldDescriptor.builder("objectInfos");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 objectInfosTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        objectInfosTag.a(4);
        objectInfosBuilder.withProperty(objectInfosTag.b()).build();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // The value is checked before the context is cast.
        ValueChecks.verify(value);
        ObjectEncoderContext context = (ObjectEncoderContext)contextObject;
        throw null;
    }
}
