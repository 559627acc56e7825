/*
 * Persistent LocalKey-to-LocalValue map on a hash trie: putValue returns a new map sharing
 * untouched nodes, and Builder batches edits into a new immutable map.
 */
package unnamed

class LocalValueHashMap(
    node: HashTrieNode<LocalKey, LocalValue>,
    size: Int
) : HashTrieMap<LocalKey, LocalValue>(node, size), LocalValueMap {

    override fun valueOf(key: LocalKey): Any? = readLocalValue(this, key)

    override fun putValue(key: LocalKey, value: LocalValue): LocalValueMap {
        // A null put result is treated as no change, so this instance is returned.
        val result = root.put(key.hashCode(), key, value, 0) ?: return this

        return LocalValueHashMap(result.node, size + result.sizeDelta)
    }

    override fun builder(): Builder = Builder(this)

    class Builder(private var hashMap: LocalValueHashMap) :
        HashTrieMapBuilder<LocalKey, LocalValue>(hashMap), LocalValueMap.Builder {

        override fun build(): LocalValueHashMap {
            // With the root unchanged since the last build, the previous map is returned again.
            val built = if (root === hashMap.root) {
                hashMap
            } else {
                // New ownership so later edits on this builder do not mutate the built map's nodes
                ownership = OwnershipToken()
                LocalValueHashMap(root, size)
            }
            hashMap = built
            return built
        }
    }

    companion object {
        val EMPTY = LocalValueHashMap(HashTrieNode.EMPTY, 0)
    }
}
