package unnamed;

/** Router that resolves no handlers and completes the writer of every dispatched message. */
public class DefaultResponseHandler extends MessageRouter {

    @Override
    public LookupResult getHandler(String contractId) {
        return null;
    }

    @Override
    public void dispatch(Renderer2 message, ResponseWriter worker) {
        worker.complete();
    }
}
