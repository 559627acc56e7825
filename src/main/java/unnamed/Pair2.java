/*
 * Immutable two-value holder whose equality treats nulls as comparable.
 */
package unnamed;

public class Pair2 {
	public final Object first;
	public final Object second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public static Pair2 of(Object a, Object b) {
		return new Pair2(a, b);
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof Pair2){
			Pair2 pair = (Pair2)o;
			// Because of the instanceof test, a subclass instance with equal components also
			// counts as equal.
			return ObjectUtils.areEqual(pair.first, first) && ObjectUtils.areEqual(pair.second, second);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes are combined with XOR, and null counts as 0. So (a, b) and (b, a) hash alike, and
		// two equal components give 0.
		return (first == null ?0 : first.hashCode())^(second == null ?0 : second.hashCode());
	}

	@Override
	public String toString() {
		return "Pair{"+String.valueOf(first) + " "+String.valueOf(second)+"}";
	}
}
