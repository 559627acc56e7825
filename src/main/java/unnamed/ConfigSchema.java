/*
 * ObjectEncoder singleton whose static initializer builds three field descriptors named name,
 * stages and runMiniBenchmark. Each gets its property from an a_2 instance that was passed 1, 2 or
 * 3 in that order.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class ConfigSchema implements ObjectEncoder {
	public static final ConfigSchema INSTANCE = new ConfigSchema();

	static {
		FieldDescriptor.Builder fieldDescriptorBuilderA = FieldDescriptor.builder("name");
		com.google.android.gms.internal.mlkit_vision_barcode.a_2 nameTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
		nameTag.a(1);
		fieldDescriptorBuilderA.withProperty(nameTag.b()).build();
		FieldDescriptor.Builder fieldDescriptorBuilderB = FieldDescriptor.builder("stages");
		com.google.android.gms.internal.mlkit_vision_barcode.a_2 stagesTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
		stagesTag.a(2);
		fieldDescriptorBuilderB.withProperty(stagesTag.b()).build();
		FieldDescriptor.Builder fieldDescriptorBuilderC = FieldDescriptor.builder("runMiniBenchmark");
		com.google.android.gms.internal.mlkit_vision_barcode.a_2 benchmarkTag = new com.google.android.gms.internal.mlkit_vision_barcode.a_2();
		benchmarkTag.a(3);
		fieldDescriptorBuilderC.withProperty(benchmarkTag.b()).build();
	}

	@Override
	public final void encode(Object obj, Object encoderContext) {
		// A null obj is rejected before the context is touched.
		Preconditions2.checkNotNull(obj);
		// Throws ClassCastException if the context is not an ObjectEncoderContext.
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		throw null;
	}
}
