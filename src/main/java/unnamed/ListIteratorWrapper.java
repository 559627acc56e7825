/*
 * Wraps a ListIterator over the owner's delegateList so that each operation first calls
 * validateIterator and then forwards to the underlying iterator. add also keeps the parent's total
 * size in step, and it calls owner.addToMap when the owner goes from empty to non-empty. set
 * changes no sizes, so it only forwards.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ListIteratorWrapper extends ListIteratorBase implements ListIterator {

  public final ListWrapper owner;

  public ListIteratorWrapper(ListWrapper owner, int index) {
    super(owner, ((List)owner.delegateList).listIterator(index));
    this.owner = owner;
  }

  public ListIteratorWrapper(ListWrapper owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public final void add(Object obj) {
    // Emptiness must be read before the add; afterwards the owner is never empty, so the
    // first-element case would be missed.
    boolean wasEmpty = this.owner.isEmpty();
    validateIterator();
    ((ListIterator) this.delegate).add(obj);
    // The parent's total size grows by exactly one for each added element.
    ListOwner.setTotalSize(this.owner.parent, ListOwner.getTotalSize(owner.parent) + 1);
    if (wasEmpty) {
      this.owner.addToMap();
    }
  }

  @Override
  public final boolean hasPrevious() {
    validateIterator();
    return ((ListIterator) this.delegate).hasPrevious();
  }

  @Override
  public final int nextIndex() {
    validateIterator();
    return ((ListIterator) this.delegate).nextIndex();
  }

  @Override
  public final Object previous() {
    validateIterator();
    return ((ListIterator) this.delegate).previous();
  }

  @Override
  public final int previousIndex() {
    validateIterator();
    return ((ListIterator) this.delegate).previousIndex();
  }

  @Override
  public final void set(Object element) {
    validateIterator();
    ((ListIterator) this.delegate).set(element);
  }
}
