/*
 * Holds a singleton encoder whose static block builds two field descriptors, sampledSegmentations
 * and actualCount. Each is built from EncodedField.builder with a new a_2 property object, given 1
 * and 2 respectively. encode checks the value with ObjectChecks.check and casts the second
 * argument to ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;

public final class SegmentationEventSchema implements ValueEncoder {

    public static final SegmentationEventSchema INSTANCE;

    static {
        SegmentationEventSchema instance = new SegmentationEventSchema();

        EncodedField.Builder sampledSegmentationsBuilder = EncodedField.builder("sampledSegmentations");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 sampledSegmentationsProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        sampledSegmentationsProperty.a(1);
        sampledSegmentationsBuilder.withProperty(sampledSegmentationsProperty.b()).build();

        EncodedField.Builder actualCountBuilder = EncodedField.builder("actualCount");
        com.google.android.gms.internal.mlkit_vision_barcode.a_2 actualCountProperty = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
        actualCountProperty.a(2);
        actualCountBuilder.withProperty(actualCountProperty.b()).build();

        // INSTANCE is assigned only after both descriptors are built, so a failure there makes
        // class initialization fail.
        INSTANCE = instance;
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectChecks.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
