/*
 * A GraphRequest.b callback that passes every response from a() on to GraphRequest.c.b, with null
 * as the first argument.
 */
package unnamed;

import com.facebook.GraphRequest;

public final class GraphResponseCallback implements GraphRequest.b {

    public GraphResponseCallback(GraphRequest.d callback) {
    }

    @Override
    public final void a(GraphResponse response) {
        GraphRequest.c.b(null, response);
    }

}
