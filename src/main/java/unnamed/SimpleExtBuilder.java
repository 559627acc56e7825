/*
 * Collects SimpleExtEntry items until build is called. build returns the live list, and after that
 * any addEntry or second build throws IllegalStateException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SimpleExtBuilder {
   public final List entries = new ArrayList(2);
   public boolean built;

   public void addEntry(int length, char openingChar, char closingChar, TagRenderer renderer) {
      this.ensureNotBuilt();
      // length is passed third, after the two delimiter characters.
      this.entries.add(new SimpleExtEntry(openingChar, closingChar, length, renderer));
   }

   public List build() {
      this.ensureNotBuilt();
      this.built = true;
      return this.entries;
   }

   public final void ensureNotBuilt() {
      if (this.built) {
         throw new IllegalStateException("SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished");
      }
   }
}
