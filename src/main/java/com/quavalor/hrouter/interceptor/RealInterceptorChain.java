package com.quavalor.hrouter.interceptor;

import java.util.List;

import unnamed.InterceptorChain;
import unnamed.RouteInterceptor;
import unnamed.RouteLogger;

/**
 * Walks the interceptors in order, just as the pre-route chain does. Here, reaching the end of the
 * list means no interceptor produced a response, so the result is an error that names the request
 * URL. Steps are logged at debug level.
 */
public final class RealInterceptorChain implements InterceptorChain {
    public final List<RouteInterceptor> interceptors;
    public final int index;
    public final RouterRequest request;

    public RealInterceptorChain(List<RouteInterceptor> interceptors, RouterRequest request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public RouterResponse proceed(RouterRequest request) {
        // With an empty list, the very first proceed returns this error.
        if (index >= interceptors.size()) {
            return RouterResponse.Companion.createError("No interceptor handled path: " + request.getUrl());
        }
        // Each step builds a fresh chain at index + 1. It carries the request given to proceed and
        // the same list reference.
        RealInterceptorChain next = new RealInterceptorChain(interceptors, request, index + 1);
        RouteInterceptor interceptor = interceptors.get(index);
        RouteLogger.INSTANCE.logDebug("RealInterceptorChain proceed interceptor:" + interceptor + " priority:" + interceptor.priority());

        return interceptor.intercept(next);
    }

    @Override
    public RouterRequest request() {
        return request;
    }
}
