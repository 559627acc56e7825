/*
 * Bundle wrapper that carries a type string and throws IllegalArgumentException on an empty type
 * after the base class has taken it.
 */
package unnamed;

import android.os.Bundle;

public class TypedBundle extends BundleBase {
    public TypedBundle(String str, Bundle bundle) {
        super(str, bundle);
        if (str.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
