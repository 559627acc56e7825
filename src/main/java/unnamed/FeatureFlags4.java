/*
 * Holds four global boolean flags in static fields shared by every caller. The singleton's getters
 * read them, and setFlags replaces all four at once and updates BuildEnvironment.
 */
package unnamed;

public final class FeatureFlags4 {
    public static final FeatureFlags4 instance = new FeatureFlags4();

    public static boolean featureOne = false;
    public static boolean featureTwo = false;
    public static boolean featureThree = true;
    public static boolean featureFour = true;

    private FeatureFlags4() {
    }

    public boolean isFeatureOne() {
        return featureOne;
    }

    public boolean isFeatureTwo() {
        return featureTwo;
    }

    public boolean isFeatureThree() {
        return featureThree;
    }

    public boolean isFeatureFour() {
        return featureFour;
    }

    public void setFlags(boolean f1, boolean f2, boolean f3, boolean f4) {
        featureOne = f1;
        featureTwo = f2;
        featureThree = f3;
        featureFour = f4;
        // BuildEnvironment is enabled only when flags three and four are both true. For example,
        // setFlags(false, false, true, false) disables it.
        BuildEnvironment.INSTANCE.setEnabled(f4 && f3);
    }
}
