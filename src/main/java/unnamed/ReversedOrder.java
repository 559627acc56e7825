/*
 * Ordering that reverses a wrapped forward ordering by calling its compare with the two arguments
 * swapped. Its equality, hash and text are all derived from the wrapped ordering.
 */
package unnamed;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class ReversedOrder extends BaseOrdering implements Serializable {
    final BaseOrdering forward;

    public ReversedOrder(BaseOrdering forward) {
        super();
        this.forward = forward;
    }

    @Override
    public final int compare(Object a, Object b) {
        return this.forward.compare(b, a);
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        return object == this || ((object instanceof ReversedOrder) && this.forward.equals(((ReversedOrder) object).forward));
    }

    @Override
    public final int hashCode() {
        // Negated so a reversed ordering usually hashes apart from its forward one, while
        // reversals of equal forwards still hash alike.
        return -this.forward.hashCode();
    }

    @Override
    public final String toString() {
        return this.forward.toString().concat(".reverse()");
    }

    @Override
    public final BaseOrdering getForward() {
        return this.forward;
    }
}
