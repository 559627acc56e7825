package com.quavalor.hrouter.interceptor;

import java.util.List;

import unnamed.InterceptorChain;
import unnamed.RouteInterceptor;
import unnamed.RouteLogger;

/**
 * Runs route interceptors one after another. Each interceptor gets a chain positioned one step
 * further on, so calling proceed on it hands control to the next interceptor. Chains are never
 * changed; advancing builds a new chain at index plus one. Running out of interceptors ends in a
 * continue response with a null payload.
 */
public final class PreRouteInterceptorChain implements InterceptorChain {
    public final List<RouteInterceptor> interceptors;
    public final int index;
    public final RouterRequest request;

    public PreRouteInterceptorChain(List<RouteInterceptor> interceptors, RouterRequest request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public RouterResponse proceed(RouterRequest request) {
        // Reaching the end, including an empty list on the first call, lets the request continue
        // rather than failing.
        if (index >= interceptors.size()) {
            return RouterResponse.Companion.createContinue(null);
        }
        // The next chain carries the request passed to proceed, not this chain's field, so an
        // interceptor can pass on a different request.
        PreRouteInterceptorChain next = new PreRouteInterceptorChain(interceptors, request, index + 1);
        RouteInterceptor interceptor = interceptors.get(index);
        RouteLogger.INSTANCE.logInfo("PreRouteInterceptorChain proceed interceptor:" + interceptor + " priority:" + interceptor.priority());

        return interceptor.intercept(next);
    }

    @Override
    public RouterRequest request() {
        return request;
    }
}
