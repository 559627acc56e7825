/*
 * Mutable holder of public option fields; each setter stores its argument as given, with no range
 * or null check.
 */
package unnamed;

public final class ConfigOptions {
    public boolean active;
    public int maxCount;
    public int minCount;
    /**
     * Starts enabled, with name and label empty rather than null; both counts start at zero and
     * active starts false.
     */
    public boolean enabled = true;
    public String name = "";
    public String label = "";

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setActive(boolean z) {
        this.active = z;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setMaxCount(int i) {
        this.maxCount = i;
    }

    public final void setMinCount(int i) {
        this.minCount = i;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
