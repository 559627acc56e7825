/*
 * Turns a list of ResourceItem into a map by running each item's descriptor and name through
 * ResourceParser, which yields a key and a list.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class ResourceMapBuilder {
    public final List items;

    public ResourceMapBuilder(List list) {
        this.items = list;
    }

    public final Map buildResourceMap() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterable<ResourceItem> iterable = this.items;
        // A null list gives an empty map. Items without a descriptor, or whose parse returns null,
        // are skipped.
        if (iterable != null) {
            for (ResourceItem item : iterable) {
                ResourceDescriptor descriptor = item.getDescriptor();
                if (descriptor != null) {
                    putResourceEntry(descriptor, item.getName(), linkedHashMap);
                }
            }
        }
        return linkedHashMap;
    }

    public final void putResourceEntry(ResourceDescriptor descriptor, String str, Map map) {
        Pair pair = ResourceParser.parse(descriptor, str, ResourceKind.RESOURCE);
        if (pair != null) {
            // A repeated key replaces the earlier list but keeps its first position in the
            // LinkedHashMap.
            map.put((String) pair.component1(), (List) pair.component2());
        }
    }
}
