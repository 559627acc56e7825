/*
 * Keeps PathModifiers in the order they were added and applies them to a Path in reverse, so with
 * A then B added, B is applied before A.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathModifierList {
   public final List modifiers = new ArrayList();

   public void addModifier(PathModifier modifier) {
      this.modifiers.add(modifier);
   }

   public void applyModifiers(Path path) {
      for(int index = this.modifiers.size() - 1; index >= 0; --index) {
         PathModifiers.apply(path, (PathModifier)this.modifiers.get(index));
      }

   }
}
