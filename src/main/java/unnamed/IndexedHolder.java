/*
 * Final type built from a HolderSource and an index, with no fields or methods.
 */
package unnamed;

public final class IndexedHolder {
    public IndexedHolder(HolderSource source, int index) {
    }
}
