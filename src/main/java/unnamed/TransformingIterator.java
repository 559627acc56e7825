package unnamed;

import java.util.Iterator;

/**
 * Transforms elements from an iterator that produces a type {@code A} to elements of type {@code B}.
 */
public abstract class TransformingIterator<A, B> implements Iterator<B> {
	public final Iterator<? extends A> delegate;

	public TransformingIterator(Iterator<? extends A> delegate) {
		this.delegate = (Iterator<? extends A>) Assertions.checkNotNull(delegate);
	}

	/**
	 * Transform a single element in the input iterator into the desired output type.
	 */
	public abstract B transform(A from);

	@Override
	public final boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public final B next() {
		// transform runs lazily, once for each element pulled from the delegate.
		return transform(delegate.next());
	}

	@Override
	public final void remove() {
		// Removes the source element, and only works if the delegate supports removal.
		delegate.remove();
	}
}
