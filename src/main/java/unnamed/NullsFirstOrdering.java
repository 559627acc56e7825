/*
 * A Guava Ordering wrapper that places nulls before every non-null value and delegates all other
 * comparisons to the wrapped ordering. reverse, nullsFirst and nullsLast return orderings that
 * keep the null placement consistent without stacking wrappers.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class NullsFirstOrdering<T> extends Ordering<T> implements Serializable {
  private static final long serialVersionUID = 0;

  final Ordering<? super T> ordering;

  public NullsFirstOrdering(Ordering<? super T> ordering) {
    this.ordering = ordering;
  }

  @Override
  public int compare(@CheckForNull T left, @CheckForNull T right) {
    // The same reference, including two nulls, gives 0 before the null checks run; e.g. (null,
    // "a") gives -1 and ("a", null) gives 1.
    if (left == right) {
      return 0;
    }
    if (left == null) {
      return -1;
    }
    if (right == null) {
      return 1;
    }
    return ordering.compare(left, right);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends T> Ordering<S> reverse() {
    // nullsFirst.reverse() == nullsLast
    return (Ordering<S>) ordering.<T>reverse().<T>nullsLast();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends T> Ordering<S> nullsFirst() {
    return (Ordering<S>) this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <S extends T> Ordering<S> nullsLast() {
    // Built on the wrapped ordering rather than on this, so nulls go last with no nulls-first
    // layer underneath.
    return (Ordering<S>) ordering.<T>nullsLast();
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof NullsFirstOrdering) {
      NullsFirstOrdering<?> that = (NullsFirstOrdering<?>) object;
      return this.ordering.equals(that.ordering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Derived only from the wrapped ordering, so instances that equals treats as equal hash alike.
    return ordering.hashCode() ^ 957692532;
  }

  @Override
  public String toString() {
    return ordering + ".nullsFirst()";
  }
}
