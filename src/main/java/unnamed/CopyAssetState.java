/*
 * Immutable holder for one isOpen flag that is compared and hashed by that flag alone, so any two
 * instances with the same flag are equal; toString prints it as CopyAssetChanged(isOpen=...).
 */
package unnamed;

public final class CopyAssetState {

    public final boolean isOpen;

    public CopyAssetState(boolean z) {
        this.isOpen = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyAssetState)) {
            return false;
        }
        return this.isOpen == ((CopyAssetState) obj).isOpen;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isOpen);
    }

    @Override
    public String toString() {
        return "CopyAssetChanged(isOpen=" + this.isOpen + ')';
    }

    public final boolean isOpen() {
        return this.isOpen;
    }
}
