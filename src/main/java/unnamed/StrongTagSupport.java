/*
 * HTML tag handler for strong that renders through the context's TagRenderer for StrongEmphasis,
 * returning null when none is registered.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public class StrongTagSupport extends HtmlTagHandler {
   @Override
   public Collection supportedTags() {
      return Arrays.asList("", "strong");
   }

   @Override
   public Object createSpans(RenderContext context, RenderProps props, TagAttributes attributes) {
      TagRenderer renderer = context.renderers().get(StrongEmphasis.class);
      if (renderer == null) {
         return null;
      } else {
         return renderer.render(context, props);
      }
   }
}
