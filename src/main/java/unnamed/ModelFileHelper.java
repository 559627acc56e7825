/*
 * Holds a ModelStorage, a shared logger tag and the directory names for base, custom and translate
 * models, each formatted as "com.google.mlkit.<kind>.models".
 */
package unnamed;

public class ModelFileHelper {
    public static final String BASE_MODELS_DIR = String.format("com.google.mlkit.%s.models", "base");
    public static final String CUSTOM_MODELS_DIR = String.format("com.google.mlkit.%s.models", "custom");
    public static final CachedValue LOGGER = new CachedValue("ModelFileHelper", "");
    public static final String TRANSLATE_MODELS_DIR = String.format("com.google.mlkit.%s.models", "translate");
    public final ModelStorage storage;

    public ModelFileHelper(ModelStorage storage) {
        this.storage = storage;
    }
}
