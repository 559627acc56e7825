/*
 * Collects LayoutNode entries whose R() is positive, marking each with J1(true). flush sorts them
 * with NodeComparator and walks the sorted array backward, so nodes with a smaller P() value are
 * processed first. Processing calls D() and J1(false), then recurses into E0() children. A scratch
 * array is kept between flushes so that one is not allocated each time.
 */
package unnamed

import java.util.Comparator
import kotlin.math.max

class DirtyNodeQueue {
    private val queue = ItemVector<LayoutNode>(arrayOfNulls(16), 0)
    private var cachedNodes: Array<LayoutNode?>? = null

    // 排序后从末尾向前处理，即 P() 较小的节点先处理
    fun flush() {
        queue.sortWith(NodeComparator)
        var count = queue.size()
        var nodes = cachedNodes
        if (nodes == null || nodes.size < count) {
            nodes = arrayOfNulls<LayoutNode>(max(16, queue.size()))
        }
        cachedNodes = null
        for (i in 0 until count) {
            nodes[i] = queue.content[i]
        }
        // The queue is emptied before processing, so nodes enqueued during processing wait for the
        // next flush.
        queue.clear()
        for (i in count - 1 downTo 0) {
            val node = nodes[i]!!
            if (node.q0()) {
                processNode(node)
            }
            nodes[i] = null
        }
        cachedNodes = nodes
    }

    private fun processNode(node: LayoutNode) {
        if (node.R() > 0) {
            node.D()
            node.J1(false)
            val children = node.E0()
            val content = children.content
            val size = children.size()
            for (i in 0 until size) {
                processNode(content[i] as LayoutNode)
            }
        }
    }

    fun hasPending(): Boolean = queue.size() != 0

    fun enqueue(node: LayoutNode) {
        if (node.R() > 0) {
            queue.add(node)
            node.J1(true)
        }
    }

    fun replace(node: LayoutNode) {
        if (node.R() > 0) {
            queue.clear()
            queue.add(node)
            node.J1(true)
        }
    }

    fun remove(node: LayoutNode) {
        queue.remove(node)
    }

    private companion object {
        // 按 P() 降序，相同时按 hashCode 升序
        object NodeComparator : Comparator<LayoutNode> {
            /**
             * Ties in P() fall back to hashCode, so the order among them does not follow
             * insertion; equal hashCodes compare as 0.
             */
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                val depthDiff = b.P().compareTo(a.P())
                return if (depthDiff != 0) depthDiff else a.hashCode().compareTo(b.hashCode())
            }
        }
    }
}
