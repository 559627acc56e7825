/*
 * Abstract holder for a fixed systrace tag, set in the constructor and read through getTag.
 */
package unnamed;

public abstract class SystraceConfig {
    public final String tag;

    public SystraceConfig(String str) {
        this.tag = "tiktok_systrace";
    }

    public final String getTag() {
        return this.tag;
    }
}
