/*
 * Handles HTML img tags by turning their src attribute into image span properties and passing them
 * to the renderer registered for ImageTagType. The factory builds an ImageRequest from the tag's
 * attributes, and that request is stored as the span size next to the processed URL. create uses
 * an ImageSizeParser built from the application context.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ImgTagHandler extends HtmlTagHandler {

    public final ImageSourceFactory factory;

    public ImgTagHandler(ImageSourceFactory factory) {
        this.factory = factory;
    }

    public static ImgTagHandler create(){
        return new ImgTagHandler(new ImageSizeParser(AppContextProvider.get()));
    }

    @Override
    public Collection<String> getSupportedTags() {
        return Collections.singleton("img");
    }

    @Override
    public Object render(RenderContext context, RenderProps props, TagAttributes attributes) {
        String url = (String) attributes.getAttributes().get("src");
        // A missing or empty src produces no span, and so does a context with no image renderer.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        TagRenderer imgRenderer = context.getRenderers().get(ImageTagType.class);
        if (imgRenderer == null) {
            return null;
        }

        url = context.getUrlProcessor().process(url);
        ImageRequest source = factory.create(attributes.getAttributes());

        ImageSpanKeys.DESTINATION.set(props, url);
        ImageSpanKeys.SIZE.set(props, source);
        ImageSpanKeys.IS_LINK.set(props, false);

        return imgRenderer.render(context, props);
    }

    public interface ImageSourceFactory {
        ImageRequest create(Map tagAttributes);
    }
}
