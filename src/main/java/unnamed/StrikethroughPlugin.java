/*
 * Renders del tags as strikethrough text. The children of a block tag are visited first, then one
 * span is set over the tag's start-to-end range. When the commonmark Strikethrough class loads,
 * the span comes from the Strikethrough span factory in the renderer's configuration; otherwise a
 * plain Android StrikethroughSpan is used.
 */
package unnamed;

import android.text.style.StrikethroughSpan;

import java.util.Arrays;
import java.util.Collection;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;

public class StrikethroughPlugin extends LookupResult {
    // True when the commonmark strikethrough extension is on the classpath.
    public static final boolean STRIKETHROUGH_AVAILABLE;
    static {
        boolean strikethroughAvailable;
        try {
            // Any Throwable from the lookup, linkage errors included, counts as the extension
            // being absent.
            Class.forName("org.commonmark.ext.gfm.strikethrough.Strikethrough");
            strikethroughAvailable = true;
        } catch (Throwable ignored) {
            strikethroughAvailable = false;
        }

        STRIKETHROUGH_AVAILABLE = strikethroughAvailable;
    }

    public static Object createStrikethroughSpan(Renderer2 renderer) {
        RenderConfiguration configuration = renderer.configuration();
        SpanFactory spanFactory = configuration.spanFactories().get(Strikethrough.class);
        // With no factory registered for Strikethrough, this returns null and that null is passed
        // on as the span.
        if (spanFactory == null) {
            return null;
        }
        return spanFactory.getSpans(configuration, renderer.renderProps());
    }

    @Override
    public void render(Renderer2 renderer, MessageRouter router, TagAttributes tagAttributes) {
        // The children of a block tag are visited before the span is set.
        if (tagAttributes.isBlock()) {
            LookupResult.visitChildren(renderer, router, tagAttributes.getAsBlock());
        }

        Object span;

        if (STRIKETHROUGH_AVAILABLE) {
            span = createStrikethroughSpan(renderer);
        } else {
            span = new StrikethroughSpan();
        }

        TextBuilder.setSpans(renderer.builder(), span, tagAttributes.start(), tagAttributes.end());
    }

    @Override
    public Collection getTags() {
        return Arrays.asList(new String[]{"", "del"});
    }
}
