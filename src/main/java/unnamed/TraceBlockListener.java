/*
 * Block hooks for Renderer2: blockStart makes sure a block starts on a new line, and blockEnd
 * forces an extra break only when renderer2.hasNext reports a following node.
 */
package unnamed;

public class TraceBlockListener implements Renderer2.RendererFactory {

    @Override // unnamed.Renderer2.RendererFactory
    public void blockEnd(Renderer2 renderer2, Node node) {
        if (renderer2.hasNext(node)) {
            renderer2.ensureNewLine();
            renderer2.forceNewLine();
        }
    }

    @Override // unnamed.Renderer2.RendererFactory
    public void blockStart(Renderer2 renderer2, Node node) {
        renderer2.ensureNewLine();
    }
}
