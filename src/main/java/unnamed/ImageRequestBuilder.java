/*
 * Collects the parts of an image request, which are options, item and tag lists, and a primary and
 * a secondary Uri. Each setter stores its value and returns this, so the calls can be chained in
 * any order. Getters return whatever was last set, or null for a field never set.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class ImageRequestBuilder {
   public RequestOptions options;
   public List items;
   public List tags;
   public Uri primaryUri;
   public Uri secondaryUri;

   /**
    * The marker argument is ignored, so every field starts as null.
    */
   public ImageRequestBuilder(byte[] marker) {
   }

   public final ImageRequestBuilder setOptions(RequestOptions options) {
      this.options = options;
      return this;
   }

   public final ImageRequestBuilder setItems(List items) {
      // Stores the reference as given, so later changes to that list show through getItems.
      this.items = items;
      return this;
   }

   public final ImageRequestBuilder setTags(List tags) {
      this.tags = tags;
      return this;
   }

   public final ImageRequestBuilder setSecondaryUri(Uri uri) {
      this.secondaryUri = uri;
      return this;
   }

   public final ImageRequestBuilder setPrimaryUri(Uri uri) {
      this.primaryUri = uri;
      return this;
   }

   public final RequestOptions getOptions() {
      return this.options;
   }

   public final List getItems() {
      return this.items;
   }

   public final List getTags() {
      return this.tags;
   }

   public final Uri getPrimaryUri() {
      return this.primaryUri;
   }

   public final Uri getSecondaryUri() {
      return this.secondaryUri;
   }
}
