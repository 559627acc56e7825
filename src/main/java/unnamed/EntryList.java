/*
 * Presents the owner's map as an indexed list of immutable entries, pairing the key and the value
 * at the same index.
 */
package unnamed;

import java.util.AbstractMap;

public final class EntryList extends ImmutableListBase {
	final EntrySetView owner;

	public EntryList(EntrySetView owner) {
		this.owner = owner;
	}

	@Override
	public final Object get(int index) {
		return new AbstractMap.SimpleImmutableEntry<>(ArrayBackedMap.keySetOf(this.owner.map).elements.get(index), ArrayBackedMap.valuesOf(this.owner.map).get(index));
	}

	@Override
	public final int size() {
		return this.owner.map.size();
	}
}
