/*
 * Abstract base that calls its parent constructor with both arguments null.
 */
package unnamed;

public abstract class ApiTaskBase extends com.google.android.gms.common.api.internal.ApiMethodBase {
    protected ApiTaskBase() {
        super(null, null);
    }
}
