/*
 * Holds shared static objects that set up a ClientConnection named Phenotype.API from one
 * callbacks object and one builder. It also creates a RemoteClient for a given Context.
 */
package unnamed;

import android.content.Context;

public abstract class PhenotypeApi {
    public static final ClientConnection.Builder CLIENT_BUILDER = new ClientConnection.Builder();
    public static final ClientConnection.Callbacks CALLBACKS = new PhenotypeCallbacks();
    /**
     * Needs CALLBACKS and CLIENT_BUILDER to be set first, and their earlier declaration order
     * ensures that.
     */
    public static final ClientConnection PHENOTYPE_API = new ClientConnection("Phenotype.API", CALLBACKS, CLIENT_BUILDER);

    public static RemoteClient newClient(final Context context) {
        return new RemoteClient(context);
    }
}
