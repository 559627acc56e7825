/*
 * Abstract router contract: dispatching with a renderer and a response writer, and looking up a
 * handler by string.
 */
package unnamed;

public abstract class MessageRouter {
    public abstract void dispatch(Renderer2 renderer, ResponseWriter responseWriter);

    public abstract LookupResult getHandler(String str);
}
