/*
 * Singleton ObjectEncoder for the Firebase encoders library that declares three field descriptors,
 * one for each confidence-threshold field named by its string. The descriptors are static and
 * built once when the class loads. Each comes from FieldDescriptor.builder with a property
 * produced by its own a_2 instance. process takes the value and casts the second argument to an
 * ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.FieldDescriptor;

public final class LanguageIdentifierConfig implements ObjectEncoder {
   /**
    * Shared instance; the encoder keeps no per-call state.
    */
   public static final LanguageIdentifierConfig instance = new LanguageIdentifierConfig();
   public static final FieldDescriptor languageConfidenceThreshold;
   public static final FieldDescriptor allLanguagesConfidenceThreshold;
   public static final FieldDescriptor confidenceThreshold;

   static {
      // Each descriptor gets a fresh a_2 instance, so each property is set and built independently
      // before withProperty attaches it to that field name.
      FieldDescriptor.Builder languageBuilder = FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
      com.google.android.gms.internal.mlkit_vision_common.a_2 languageProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
      languageProperty.a(1);
      languageConfidenceThreshold = languageBuilder.withProperty(languageProperty.b()).build();
      FieldDescriptor.Builder allLanguagesBuilder = FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
      com.google.android.gms.internal.mlkit_vision_common.a_2 allLanguagesProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
      allLanguagesProperty.a(2);
      allLanguagesConfidenceThreshold = allLanguagesBuilder.withProperty(allLanguagesProperty.b()).build();
      FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidenceThreshold");
      com.google.android.gms.internal.mlkit_vision_common.a_2 confidenceProperty = new com.google.android.gms.internal.mlkit_vision_common.a_2();
      confidenceProperty.a(3);
      confidenceThreshold = confidenceBuilder.withProperty(confidenceProperty.b()).build();
   }

   // Encoding this type is not supported and always fails.
   @Override
   public final void process(Object value, Object context) {
      Preconditions2.checkNotNull(value);
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      throw null;
   }
}
