/*
 * Wraps an Apache HttpClient ResponseHandler so that a response's start time, status code, content
 * length and content type are written to a RequestMetricBuilder. The builder is finished before
 * the response is passed to the wrapped handler, whose result is returned unchanged.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class PerfResponseHandler implements ResponseHandler {
    public final ResponseHandler delegate;
    public final Timer timer;
    public final RequestMetricBuilder metricBuilder;

    public PerfResponseHandler(ResponseHandler delegate, Timer timer, RequestMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        // The response start time comes from timer.c().
        this.metricBuilder.setResponseStartTime(this.timer.c());
        this.metricBuilder.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        // A null result, for example when no length is known, leaves that field unset. The content
        // type below follows the same rule.
        Long contentLength = ResponseHeaders.getContentLength(httpResponse);
        if(contentLength != null) {
            this.metricBuilder.setResponseContentLength(contentLength);
        }
        String s = ResponseHeaders.getContentType(httpResponse);
        if(s != null) {
            this.metricBuilder.setResponseContentType(s);
        }
        // The metric is built before the delegate runs. It is therefore recorded even if the
        // delegate throws, and none of the delegate's own processing is reflected in it.
        this.metricBuilder.build();
        return this.delegate.handleResponse(httpResponse);
    }
}
