/*
 * Helpers over a LayoutNode's modifier chain. createModifierChain looks for the first
 * InteractiveLayer among nodes of one kind, including nodes reached through delegation. It wraps
 * that layer's node, the flag, the LayoutNode and a configuration into a new LayoutNodeTree. The
 * remaining methods read a LayoutNodeTree: two id-based offsets, each also reachable through an
 * alias, and an owner TypeKey looked up in its configuration.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class NodeChainUtils {

    public static final LayoutNodeTree createModifierChain(LayoutNode nodeTree, boolean includeRoot) {
        NodeChain mergedHead = nodeTree.getNodes();
        final int type = IdentityUtils.identity(8);
        // The aggregate kind mask covers every node in the chain, so when the bit is absent the
        // whole search is skipped.
        final boolean includeSelfInTraversal = (NodeChain.aggregateKinds(mergedHead) & type) != 0;
        Modifier.Node found = null;
        if (includeSelfInTraversal) {
            // find the first node of the requested kind, descending into delegates
            search:
            for (Modifier.Node node = mergedHead.getHead(); node != null; node = node.getChild()) {
                if ((node.getKindSet() & type) != 0) {
                    Modifier.Node delegate = node;
                    ItemVector cursor = null;
                    while (delegate != null) {
                        if (delegate instanceof InteractiveLayer) {
                            found = delegate;
                            break search;
                        }
                        // A delegating node of this kind is expanded. If exactly one delegate
                        // matches, it is examined next directly. With two or more, the matches go
                        // onto the cursor stack, and with none, the next candidate comes from
                        // NodeUtils.pop.
                        if ((delegate.getKindSet() & type) != 0 && delegate instanceof DelegatingNode) {
                            int i = 0;
                            for (Modifier.Node child = ((DelegatingNode) delegate).getDelegate(); child != null; child = child.getChild()) {
                                if ((child.getKindSet() & type) != 0) {
                                    i++;
                                    if (i == 1) {
                                        delegate = child;
                                    } else {
                                        if (cursor == null) {
                                            cursor = new ItemVector(new Modifier.Node[16], 0);
                                        }
                                        if (delegate != null) {
                                            cursor.add(delegate);
                                            delegate = null;
                                        }
                                        cursor.add(child);
                                    }
                                }
                            }
                            if (i == 1) {
                                continue;
                            }
                        }
                        delegate = NodeUtils.pop(cursor);
                    }
                }
                // If no node after this one carries the kind, the walk stops early.
                if ((node.getAggregateChildKindSet() & type) == 0) {
                    break;
                }
            }
        }
        // The chain must hold a matching InteractiveLayer: when none is found, found is null and
        // this call throws NullPointerException.
        Modifier.Node layerNode = ((InteractiveLayer) found).getNode();
        ModifierLocalMap configuration = nodeTree.getConfiguration();
        // A missing configuration is replaced by a fresh ModifierLocalMap, so the new tree never
        // receives null here.
        ModifierLocalMap resolvedConfiguration = configuration == null ? new ModifierLocalMap() : configuration;
        return new LayoutNodeTree(layerNode, includeRoot, nodeTree, resolvedConfiguration);
    }

    public static final int getStartOffset(LayoutNodeTree positiveOffset) {
        return getPositiveOffset(positiveOffset);
    }

    public static final TypeKey getOwner(LayoutNodeTree typeKey) {
        return getOwnerOf(typeKey);
    }

    public static final int getEndOffset(LayoutNodeTree negativeOffset) {
        return getNegativeOffset(negativeOffset);
    }

    public static final int getPositiveOffset(LayoutNodeTree TheEntirePointlessExerciseOfCalculatingIndexesIntoTheJavaCollectionsApisDefaultToZeroWouldBeInvalidAndJavaIsEvil) {
        // Returns the id plus two billion; for example, id 5 gives 2000000005. Ids above 147483647
        // overflow int and wrap to negative.
        return 2000000000 + TheEntirePointlessExerciseOfCalculatingIndexesIntoTheJavaCollectionsApisDefaultToZeroWouldBeInvalidAndJavaIsEvil.getId();
    }

    public static final TypeKey getOwnerOf(LayoutNodeTree predicate) {
        // Casts whatever SuspendHelper.executeOrNull returns for the TypeKey field key; a null
        // result stays null.
        Object firstMatch = SuspendHelper.executeOrNull(predicate.getConfiguration(), Descriptors.FieldKey.getTypeKey());
        return (TypeKey) firstMatch;
    }

    public static final int getNegativeOffset(LayoutNodeTree TheEntirePointlessExerciseOfCalculatingIndexesIntoTheJavaCollectionsApisDefaultToZeroWouldBeInvalidAndJavaIsEvil) {
        // Returns the id plus one billion, so for ids from 0 up to one billion these values sit
        // below those from getPositiveOffset.
        return 1000000000 + TheEntirePointlessExerciseOfCalculatingIndexesIntoTheJavaCollectionsApisDefaultToZeroWouldBeInvalidAndJavaIsEvil.getId();
    }

}
