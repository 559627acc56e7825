/*
 * Sends a TimedRequest built from the given time through a RequestClient, together with the
 * callback. The converted variant first passes the time through DelayUtils.convert.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class TimedRequests {
    public static final void sendRequest(RequestClient client, long time, final Function1 callback) {
        client.send(new TimedRequest(time).build(), callback);
    }

    public static final void sendRequestConverted(RequestClient client, long time, Function1 callback) {
        long convertedTime = DelayUtils.convert(time);
        sendRequest(client, convertedTime, callback);
    }
}
