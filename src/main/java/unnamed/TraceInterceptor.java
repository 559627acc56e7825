/*
 * OkHttp interceptor that times each request with a Firebase Performance trace. The trace is named
 * after the host, port and path, and it is tagged with the response status code.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TraceInterceptor implements Interceptor {

    public final String tracePath = "vau/msg/in-app/read";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Any path that contains the fixed in-app read path collapses to that path, so all of its
        // variants share one trace name.
        String path = StringsKt.contains(CollectionsKt.joinToString(url.pathSegments(), "/", "", "", -1, "...", null), tracePath, false)?
                tracePath:CollectionsKt.joinToString(url.pathSegments(), "/", "", "", -1, "...", null);
        // The port is added when positive, so host api.test, port 443 and path a/b give
        // "Url_api.test:443/a/b".
        String traceName =(url.port() > 0)?"Url_" + url.host() + ":" + url.port() + "/" + path:"Url_" + url.host() + "/" + path;
        Trace trace = FirebasePerformance.getInstance().newTrace(traceName);

        trace.start();
        Response response = chain.proceed(request);
        trace.putAttribute("code", String.valueOf(response.code()));
        trace.stop();

        return response;
    }
}
