/*
 * Indexed item source backed by a KeyedMap; getItem returns the map's element at the given
 * position.
 */
package unnamed;

public final class ItemSource2 extends IndexedItemSource {
   public final KeyedMap source;

   public ItemSource2(KeyedMap source) {
      super(source, null);
      this.source = source;
   }

   @Override
   public final Object getItem(int index) {
      return KeyedMap.elementAt(this.source, index);
   }
}
