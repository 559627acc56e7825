/*
 * Turns an HttpCall into an observable that, for each subscription, clones the call, runs it
 * synchronously on the subscribing thread and emits the one response followed by completion.
 * Disposing the handed-out CallDisposable marks it disposed and cancels that clone, after which no
 * further signals reach the observer.
 */
package unnamed;

public final class CallObservable extends BaseObservable {
    public final HttpCall call;

    public static final class CallDisposable implements SubscriptionHandle {
        public final HttpCall call;
        public volatile boolean disposed;

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        public CallDisposable(HttpCall call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            this.disposed = true;
            this.call.cancel();
        }
    }

    public CallObservable(HttpCall call) {
        this.call = call;
    }

    @Override
    public void subscribeActual(BaseObserver observer) {
        // Each subscriber gets its own copy from clone(), so the stored call is never executed
        // here.
        HttpCall clone = this.call.clone();
        SubscriptionHandle callDisposable = new CallDisposable(clone);
        observer.onSubscribe(callDisposable);
        boolean terminated = false;
        try {
            HttpResponse response = clone.execute();
            if (!callDisposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!callDisposable.isDisposed()) {
                // Set before onComplete so that an exception thrown by onComplete is sent to
                // ErrorHooks rather than back into onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            if (terminated) {
                ErrorHooks.onError(error);
            } else if (!callDisposable.isDisposed()) {
                try {
                    observer.onError(error);
                } catch (Throwable innerError) {
                    FatalErrors.throwIfFatal(innerError);
                    // If onError itself throws, both errors are reported together.
                    ErrorHooks.onError(new CompositeError(error, innerError));
                }
            }
        }
    }
}
