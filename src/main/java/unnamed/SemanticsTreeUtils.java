/*
 * Collects semantics nodes whose placed bounds still overlap a shrinking uncovered area of the
 * root. getAllUncoveredSemanticsNodes seeds that area with the root's bounds and starts
 * collectUncoveredNodes, which records overlapping nodes, recurses into their children from last
 * to first, and subtracts a scrollable container's bounds from the area once its subtree is done.
 * The area is one object mutated through the whole walk, so visiting order decides which nodes
 * still find space left.
 */
package unnamed;

import android.os.Trace;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SemanticsTreeUtils {

    /**
     * 节点边界
     */
    public static final Rect2 defaultBounds = new Rect2(0.0F, 0.0F, 10.0F, 10.0F);

    /**
     * 获取所有未覆盖的语义节点
     *
     * @param owner             语义树的持有者
     * @param rootKey           根节点在结果表中使用的键
     * @param addAdditionalEdge 对子节点返回 true 时跳过该子节点
     * @return 所有未覆盖的语义节点表；根节点未放置或未挂载时返回空表
     */
    public static final HashTable getAllUncoveredSemanticsNodes(ScrollOwner owner, int rootKey, Function1 addAdditionalEdge) {
        // The finally block ends the trace section on every exit, including the empty result and
        // any exception.
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap");

        try {
            LayoutNodeTree root = owner.getRoot();
            if (root.getLayoutNode().isPlaced() && root.getLayoutNode().isAttached()) {
                KeyMap result = new KeyMap(48);
                UnaccountedSpace unaccountedSpace = UnaccountedSpaces.create();
                // The uncovered area starts as the root's bounds in root, converted to an IntRect;
                // the root is then passed as both root and first node, with a fresh working space
                // for node bounds.
                unaccountedSpace.set(RectsKt.fromRectF(root.getBoundsInRoot()));
                // 收集未覆盖节点
                collectUncoveredNodes(unaccountedSpace, root, rootKey, result, addAdditionalEdge, root, UnaccountedSpaces.create());
                return result;
            }
            return HashTables.emptyHashTable();
        } finally {
            Trace.endSection();
        }
    }

    /**
     * 收集未被覆盖的语义节点
     * unaccountedSpace: 当前未覆盖的区域
     * root: 根节点
     * rootKey: 根节点在结果表中使用的键
     * result: 最终可见的结果
     * addAdditionalEdge: 对子节点返回 true 时跳过该子节点
     * node: 当前要处理的节点
     * nodeSpace: 当前节点区域的工作对象
     */
    public static final void collectUncoveredNodes(UnaccountedSpace unaccountedSpace,
                                                   LayoutNodeTree root,
                                                   int rootKey,
                                                   KeyMap result,
                                                   Function1 addAdditionalEdge,
                                                   LayoutNodeTree node,
                                                   UnaccountedSpace nodeSpace) {

        // 当前节点是否未放置或已脱离 UI 树
        boolean nodeInvisible = !(node.getLayoutNode().isPlaced() && node.getLayoutNode().isAttached());


        // Nodes at the root's depth are processed even when the area is empty, while other nodes
        // need some area left; nodes not placed or not attached are skipped unless they are
        // boundaries.
        if ((!unaccountedSpace.isEmpty() || node.getDepth() == root.getDepth())
                && (!nodeInvisible || node.isBoundary())) {

            // 当前节点的矩形边界
            IntRect nodeBounds = RectsKt.fromRectF(node.getPlacedBounds());
            nodeSpace.set(nodeBounds);

            // 根节点使用传入的键，其余节点使用自身的值
            int fragmentKey;
            if (node.getDepth() == root.getDepth()) {
                fragmentKey = rootKey;
            } else {
                // Non-root nodes are keyed by their getDepth() value.
                fragmentKey = node.getDepth();
            }

            // Compares the node's bounds with whatever is left of the shared area.
            if (nodeSpace.intersects(unaccountedSpace)) {
                // 当前节点与未覆盖区域相交，记录节点并继续处理子节点
                result.put(fragmentKey, new SemanticsNodeWrapper(node, nodeSpace.getBounds()));

                // 从后往前遍历子节点
                List children = node.getChildren();
                // The same nodeSpace object is passed down and reset by each child, so the
                // parent's bounds are stored in the result before the loop.
                for (int index = children.size() - 1; -1 < index; index--) {
                    if (!(Boolean) addAdditionalEdge.invoke(children.get(index))) {
                        collectUncoveredNodes(unaccountedSpace, root, rootKey, result, addAdditionalEdge, (LayoutNodeTree) children.get(index), nodeSpace);
                    }
                }

                // 可滚动容器从未覆盖区域中减去自身边界
                if (isScrollableContainer(node)) {
                    // Subtracting after the children means a scrollable container's own subtree is
                    // still collected, while nodes visited later find that area already covered.
                    unaccountedSpace.subtract(nodeBounds);
                    return;
                }
            } else {
                // 边界节点：使用已放置的父节点边界，否则使用默认边界
                if (node.isBoundary()) {
                    LayoutNodeTree parent = node.getParent();
                    LayoutInfo layoutInfo;
                    Rect2 bounds;
                    // For a boundary node that misses the area, the parent's bounds in root are
                    // used only when its layout info reports placed, and the subtree is not
                    // visited.
                    if (parent != null && (layoutInfo = parent.getLayoutInfo()) != null && layoutInfo.isPlaced()) {
                        bounds = parent.getBoundsInRoot();
                    } else {
                        bounds = defaultBounds;
                    }
                    result.put(fragmentKey, new SemanticsNodeWrapper(node, RectsKt.fromRectF(bounds)));
                    return;
                }

                // 根节点即使不相交也会被记录
                if (fragmentKey == rootKey) {
                    // When the key equals rootKey the node is recorded with its own bounds even
                    // without overlap, but its children are not visited.
                    result.put(fragmentKey, new SemanticsNodeWrapper(node, nodeSpace.getBounds()));
                }
            }
        }
    }

    /**
     * 判断是否为滚动容器
     */
    public static final boolean isScrollableContainer(LayoutNodeTree LayoutNode) {
        // Traversal barriers never count as scrollable containers, so they never subtract their
        // bounds.
        return !isTraversalBarrier(LayoutNode) && (LayoutNode.getModifierLocalMap().isVerticallyScrollable() || LayoutNode.getModifierLocalMap().isHorizontallyScrollable());
    }

    /**
     * 根据两个条件判断是否为遍历障碍：
     * * 1. 语义合并
     * * 2. 配置中包含遍历障碍键或遍历分组键
     */
    public static final boolean isTraversalBarrier(LayoutNodeTree $this$isTraversalBarrier) {
        // Merged semantics alone make the node a barrier, without consulting its modifier locals.
        if ($this$isTraversalBarrier.hasMergedSemantics()) {
            return true;
        } else {
            ModifierLocalMap modifierLocals = $this$isTraversalBarrier.getModifierLocalMap();
            Descriptors semanticsKeys = Descriptors.semanticsKeys;
            return modifierLocals.contains(semanticsKeys.getTraversalBarrierKey()) || $this$isTraversalBarrier.getModifierLocalMap().contains(semanticsKeys.getTraversalGroupKey());
        }
    }

}
