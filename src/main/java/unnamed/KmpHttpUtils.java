/*
 * Provides a long-lived coroutine scope on the IO dispatcher whose uncaught failures are logged.
 * It also builds synthetic 200 JSON responses for a given OkHttp request. It turns any throwable
 * into an IOException, first letting SdkErrorMapper translate SdkException instances.
 */
package unnamed;

import java.io.IOException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlinx.coroutines.Dispatchers;

public abstract class KmpHttpUtils {

    /**
     * Coroutine exception handler that logs the message together with the throwable. The "" +
     * message concatenation turns a null message into the text "null".
     */
    private static final class ExceptionLogger extends AbstractCoroutineContextElement implements ExceptionHandlerElement
    {
        public ExceptionLogger(ExceptionHandlerElement.Key key0) {
            super(key0);
        }

        @Override
        public void handleException(CoroutineContext context, Throwable throwable) {
            Logger4.logErrorWithCause(""+throwable.getMessage(), throwable,false,4,null);

        }

    }

    /**
     * Context elements combine with plus. The scope's coroutines therefore run on the IO
     * dispatcher, carry the name KmpDispatchedCall and send uncaught failures to ExceptionLogger.
     */
    public static final CoroutineScope scope = (CoroutineScope)CoroutineScopes.create(((CoroutineContext)JobFactory.createJob(null, 1, null)).plus((CoroutineContext)Dispatchers.getIO()).plus((CoroutineContext)new CoroutineName("KmpDispatchedCall")).plus((CoroutineContext)(new ExceptionLogger(ExceptionHandlerElement.KEY))));

    public static final Response jsonResponse(Request request, String json) {
        return buildJsonResponse(request, json);
    }

    // Builds a 200 response carrying the given JSON as its body.
    public static final Response buildJsonResponse(Request request, String json) {
        // Attaching the request links the response back to it. The status message is empty, and
        // the body is typed as UTF-8 JSON.
        return new Response.Builder()
                .request(request)
                .protocol(okhttp3.Protocol.HTTP_1_1)
                .code(200)
                .message("")
                .body(ResponseBody.Companion.create(json, MediaType.Companion.get("application/json; charset=utf-8"))
                )
                .build();
    }

    /**
     * An SdkException goes through the mapper first, and the original is kept if the mapper
     * returns null. The resolved throwable is returned as-is when it is already an IOException.
     * Otherwise it is wrapped; for example, IllegalStateException("x") becomes IOException("x")
     * with that exception as its cause.
     */
    public static final IOException wrapAsIOException(Throwable throwable, String json) {
        SdkException sdkException = throwable instanceof SdkException ? (SdkException) throwable : null;
        Throwable resolved = throwable;
        if (sdkException != null) {
            Throwable transformed = SdkErrorMapper.toThrowable(sdkException, json);
            if (transformed != null) {
                resolved = transformed;
            }
        }
        IOException cleaned = resolved instanceof IOException ? (IOException) resolved : null;
        return cleaned != null ? cleaned : new IOException(resolved.getMessage(), resolved);
    }

    public static final IOException toIOException(Throwable throwable, String json) {
        return wrapAsIOException(throwable, json);
    }


    public static final CoroutineScope getScope() {
        return scope;
    }
}
