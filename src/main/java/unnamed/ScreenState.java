/*
 * Mutable holder that groups a screen's handler, reporter, logging and parameter objects with its
 * event and reset callbacks. Each field has a plain getter and setter, and no method acts on the
 * held values, so callers read and invoke them directly.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenState {
    /**
     * Starts as an empty map, so getExtras is non-null until setExtras is given null; every other
     * field starts null until its setter runs.
     */
    public Map extras = MapsKt.emptyMap();
    public HttpCodeHandler layout;
    public Function1 onEvent;
    public Function0 onReset;
    public HeaderParams store;
    public HttpLoggingConfig renderer;
    public HttpCodeEventSink navigator;
    public HttpCodeErrorReporter viewModel;

    public final AppendParamConfig getPlaceholderSession() {
        return null;
    }

    public final PerformanceTraceFactory getPlaceholderLogger() {
        return null;
    }

    public final Function1 getOnEvent() {
        return this.onEvent;
    }

    public final void setOnEvent(Function1 function1) {
        this.onEvent = function1;
    }

    public final void setSession(AppendParamConfig appendParamConfig) {
    }

    public final Map getExtras() {
        return this.extras;
    }

    public final void setExtras(Map map) {
        this.extras = map;
    }

    public final HttpCodeErrorReporter getViewModel() {
        return this.viewModel;
    }

    public final void setViewModel(HttpCodeErrorReporter httpCodeErrorReporter) {
        this.viewModel = httpCodeErrorReporter;
    }

    public final HttpCodeEventSink getNavigator() {
        return this.navigator;
    }

    public final void setNavigator(HttpCodeEventSink httpCodeEventSink) {
        this.navigator = httpCodeEventSink;
    }

    public final HttpCodeHandler getLayout() {
        return this.layout;
    }

    public final void setLayout(HttpCodeHandler httpCodeHandler) {
        this.layout = httpCodeHandler;
    }

    public final HeaderParams getStore() {
        return this.store;
    }

    public final void setStore(HeaderParams headerParams) {
        this.store = headerParams;
    }

    public final HttpLoggingConfig getRenderer() {
        return this.renderer;
    }

    public final void setRenderer(HttpLoggingConfig httpLoggingConfig) {
        this.renderer = httpLoggingConfig;
    }

    public final Function0 getOnReset() {
        return this.onReset;
    }

    public final void setOnReset(Function0 function0) {
        this.onReset = function0;
    }

    public final void setLogger(PerformanceTraceFactory performanceTraceFactory) {
    }
}
