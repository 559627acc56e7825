/*
 * Value type that pairs an Android Context with optional hermetic file overrides. equals accepts
 * any BaseFlagsContext and compares both parts through its getters. hashCode and toString combine
 * the same two parts, and each method handles null overrides.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext extends BaseFlagsContext {
    public final Context context;
    public final HermeticFileOverrides hermeticFileOverrides;

    public FlagsContext(Context context, HermeticFileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final HermeticFileOverrides getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // context must be non-null, since equals is called on it directly; null overrides match
        // only another null.
        if (obj instanceof BaseFlagsContext) {
            BaseFlagsContext other = (BaseFlagsContext) obj;
            if (this.context.equals(other.getContext())) {
                HermeticFileOverrides overrides = this.hermeticFileOverrides;
                HermeticFileOverrides otherOverrides = other.getHermeticFileOverrides();
                if (overrides == null ? otherOverrides == null : overrides.equals(otherOverrides)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.context.hashCode();
        HermeticFileOverrides overrides = this.hermeticFileOverrides;
        // For example, a context hash of 0 with null overrides gives (0 ^ 1000003) * 1000003,
        // which overflows int to -721379959, then XOR 0 leaves it unchanged.
        return ((iHashCode ^ 1000003) * 1000003) ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        String strValueOf = this.context.toString();
        // String.valueOf prints null overrides as "null" rather than throwing.
        String strValueOf2 = String.valueOf(this.hermeticFileOverrides);
        return "FlagsContext{context=" + strValueOf + ", hermeticFileOverrides=" + strValueOf2 + "}";
    }
}
