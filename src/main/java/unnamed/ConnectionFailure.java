/*
 * Immutable pairing of a Play services ConnectionResult, which the constructor passes through
 * PreconditionChecks.checkNotNull, with an integer status code, both exposed through plain
 * getters.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailure {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public ConnectionFailure(ConnectionResult connectionResult, int i) {
        PreconditionChecks.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.statusCode = i;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
