package unnamed;

/**
 * A feature that reports whether it is supported and its public name.
 */
public interface FeatureInfo {
    public boolean isSupported();
    public String getPublicFeatureName();
}
