/*
 * Visitor that renders a node tree into a TextBuilder. Every typed visit overload funnels into
 * renderNode. renderNode looks up a handler by the node's exact runtime class and calls it with
 * this renderer; with no handler it walks the node's children. Handlers write through builder,
 * ensureNewLine, appendLineBreak and insert, and can recurse with renderChildren. Block boundaries
 * are passed to the lifecycle object. renderAt applies spans from tag renderers held in the
 * context. Factory builds each renderer with a fresh TextBuilder and a read-only view of its
 * handler map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MarkdownRenderer implements Renderer2 {

    public final RenderContext context;

    public final RenderProps renderProps;

    public final TextBuilder buffer;

    /**
     * Maps node Class to NodeRendererFunction. Lookup uses the exact runtime class, so a handler
     * for a supertype does not match subclasses.
     */
    public final Map renderers;

    /**
     * Receives blockStart and blockEnd callbacks along with this renderer.
     */
    public final Renderer2.RendererFactory lifecycle;

    public MarkdownRenderer(RenderContext renderContext, RenderProps renderProps, TextBuilder textBuilder, Map map, Renderer2.RendererFactory rendererFactory) {
        this.context = renderContext;
        this.renderProps = renderProps;
        this.buffer = textBuilder;
        this.renderers = map;
        this.lifecycle = rendererFactory;
    }

    @Override // unnamed.Renderer2
    public void visit(BaseScopedComponent node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void ensureNewLine() {
        // Adds a newline only when the text ends with something else. For example, "abc" becomes
        // "abc\n", while "" and "abc\n" stay unchanged.
        if (this.buffer.length() <= 0 || '\n' == this.buffer.lastChar()) {
            return;
        }
        this.buffer.append('\n');
    }

    @Override // unnamed.Renderer2
    public void visit(VisitableNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(VisitableNode2 node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void renderBlockStart(Node node) {
        this.lifecycle.blockStart(this, node);
    }

    @Override // unnamed.Renderer2
    public void visit(ContentBlock node) {
        renderNode(node);
    }

    /**
     * When the context has a TagRenderer for the class, its result becomes a span from index to
     * the current end. With none registered, nothing is written.
     */
    public void renderByClass(Class cls, int index) {
        TagRenderer tagRenderer = this.context.getTagRenderers().get(cls);
        if (tagRenderer != null) {
            insert(index, tagRenderer.render(this.context, this.renderProps));
        }
    }

    // Uses the renderer registered for the node's class, otherwise visits its children
    public final void renderNode(Node node) {
        // A registered handler takes over the whole node, including whether its children are
        // rendered at all.
        Renderer2.NodeRendererFunction renderer = (Renderer2.NodeRendererFunction) this.renderers.get(node.getClass());
        if (renderer != null) {
            renderer.visit(this, node);
            return;
        }
        renderChildren(node);
    }

    @Override // unnamed.Renderer2
    public void insert(int index, Object obj) {
        TextBuilder builder = this.buffer;
        // The span covers index up to the current length. A position read from length() before
        // appending therefore marks exactly the text appended since.
        TextBuilder.setSpans(builder, obj, index, builder.length());
    }

    @Override // unnamed.Renderer2
    public void visit(NamedItem node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public TextBuilder builder() {
        return this.buffer;
    }

    @Override // unnamed.Renderer2
    public void visit(ElementNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(ImageTagType node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(LeafNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(InlineNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(BlockNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(ContainerNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void renderBlockEnd(Node node) {
        this.lifecycle.blockEnd(this, node);
    }

    @Override // unnamed.Renderer2
    public void visit(TextRun node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(SymbolNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(MarkupNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public int length() {
        return this.buffer.length();
    }

    @Override // unnamed.Renderer2
    public void renderChildren(Node node) {
        Node next;
        // The next sibling is read before accept, so if the child is unlinked or moved during its
        // own rendering, the walk still continues from the original sibling.
        for (Node child = node.getFirstChild(); child != null; child = next) {
            next = child.getNext();
            child.accept(this);
        }
    }

    @Override // unnamed.Renderer2
    public void visit(VisitableItem node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(BreakNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public RenderProps getRenderProps() {
        return this.renderProps;
    }

    @Override // unnamed.Renderer2
    public void visit(SectionNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public boolean hasNextSibling(Node node) {
        return node.getNext() != null;
    }

    @Override // unnamed.Renderer2
    public void visit(EntryNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void visit(GroupNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void renderAt(Node node, int index) {
        // Looks up the tag renderer by the node's exact runtime class.
        renderByClass(node.getClass(), index);
    }

    @Override // unnamed.Renderer2
    public void visit(EmbeddedNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public RenderContext getRenderContext() {
        return this.context;
    }

    @Override // unnamed.Renderer2
    public void visit(ReferenceNode node) {
        renderNode(node);
    }

    @Override // unnamed.Renderer2
    public void appendLineBreak() {
        // Unlike ensureNewLine, this always appends, even on empty text or after an existing
        // newline.
        this.buffer.append('\n');
    }

    @Override // unnamed.Renderer2
    public void visit(ValueNode node) {
        renderNode(node);
    }

    public static class Factory implements Renderer2.RendererFactoryBuilder {

        /**
         * Stays null until set; create then falls back to a TraceBlockListener.
         */
        public Renderer2.RendererFactory rendererFactory;

        public final Map nodeRenderers = new HashMap<>();

        @Override // unnamed.Renderer2.RendererFactoryBuilder
        public Renderer2 create(RenderContext context, RenderProps renderProps) {
            Renderer2.RendererFactory factory = this.rendererFactory;
            Renderer2.RendererFactory lifecycle = factory == null ? new TraceBlockListener() : factory;
            // unmodifiableMap is a view, not a copy. Handlers added or removed later through this
            // factory are seen by renderers it already created.
            return new MarkdownRenderer(context, renderProps, new TextBuilder(), Collections.unmodifiableMap(this.nodeRenderers), lifecycle);
        }

        @Override // unnamed.Renderer2.RendererFactoryBuilder
        public Renderer2.RendererFactoryBuilder setRendererFactory(Renderer2.RendererFactory rendererFactory) {
            this.rendererFactory = rendererFactory;
            return this;
        }

        @Override // unnamed.Renderer2.RendererFactoryBuilder
        public Renderer2.RendererFactoryBuilder setNodeRenderer(Class type, Renderer2.NodeRendererFunction renderer) {
            // Passing null removes the handler for that class instead of storing null.
            if (renderer == null) {
                this.nodeRenderers.remove(type);
                return this;
            }
            this.nodeRenderers.put(type, renderer);
            return this;
        }
    }
}
