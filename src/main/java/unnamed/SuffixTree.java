/*
 * Builds a suffix tree over an int array with Ukkonen's online algorithm and then looks for a
 * repeating run in it. build, walkDown and followSuffixLink share the active point and remainder
 * fields and keep them consistent for each other. findRepeat walks the finished tree depth-first
 * to choose a repeated edge label, then counts how many whole copies of it follow from the root.
 * toString prints the edges in Graphviz DOT form.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class SuffixTree {

    public final SuffixNode root;

    /**
     * The caller's array itself, not a copy. Edges store indexes into it, so the array must not
     * change after build.
     */
    public final int[] text;

    public SuffixNode activeNode;

    public int activeEdge;

    public int activeLength;

    /**
     * Counts the suffixes still waiting to be inserted explicitly; each step adds one and each new
     * leaf removes one.
     */
    public int remainder;

    public SuffixTree(int[] values) {
        this.text = values;
        this.root = new SuffixNode(-1, -1, null);
        this.activeNode = this.root;
    }

    public static SuffixTree build(int[] values) {
        SuffixTree tree = new SuffixTree(values);
        int i = 0;
        outer:
        while (i < values.length) {
            tree.remainder++;
            int[] text = tree.text;
            int current = text[i];
            while (true) {
                SuffixNode lastCreated = null;
                while (true) {
                    if (tree.remainder > 0) {
                        if (tree.activeLength == 0) {
                            Map children = tree.activeNode.children;
                            Integer key = current;
                            // No edge at the active node starts with the current value, so a new
                            // leaf is hung here and the work moves to the next shorter suffix.
                            if (!children.containsKey(key)) {
                                // Leaves are open-ended.
                                SuffixNode leaf = new SuffixNode(i, 1073741824, null);
                                tree.activeNode.children.put(key, leaf);
                                if (lastCreated != null) {
                                    lastCreated.suffixLink = tree.activeNode;
                                }
                                tree.remainder--;
                                tree.followSuffixLink();
                                // Leaving this loop restarts it with lastCreated cleared, so no
                                // suffix link is set from a node created before a root-level leaf.
                                break;
                            }
                            if (lastCreated != null) {
                                lastCreated.suffixLink = tree.activeNode;
                            }
                            // The value already lies on an edge, so the active point is extended
                            // along it and this step ends; the shorter suffixes are present too.
                            tree.activeEdge = i;
                            tree.activeLength++;
                            tree.walkDown();
                        } else {
                            int edgeStart = ((SuffixNode) tree.activeNode.children.get(text[tree.activeEdge])).start;
                            int length = tree.activeLength;
                            if (text[edgeStart + length] != current) {
                                // Split the edge at the active point.
                                SuffixNode next = (SuffixNode) tree.activeNode.children.get(text[tree.activeEdge]);
                                int splitStart = next.start;
                                // Example: an edge starting at 3 with activeLength 2 splits into
                                // an internal node covering 3..4. The old child is re-keyed under
                                // it starting at 5, and a new leaf starts at i.
                                SuffixNode split = new SuffixNode(splitStart, tree.activeLength + splitStart - 1, null);
                                tree.activeNode.children.put(text[tree.activeEdge], split);
                                Map splitChildren = split.children;
                                int nextStart = split.end + 1;
                                splitChildren.put(text[nextStart], next);
                                next.start = nextStart;
                                if (lastCreated != null) {
                                    // Links internal nodes created in the same step by suffix
                                    // links, as Ukkonen's algorithm requires.
                                    lastCreated.suffixLink = split;
                                }
                                SuffixNode leaf = new SuffixNode(i, 1073741824, null);
                                splitChildren.put(current, leaf);
                                tree.remainder--;
                                tree.followSuffixLink();
                                lastCreated = split;
                                continue;
                            }
                            if (lastCreated != null) {
                                lastCreated.suffixLink = tree.activeNode;
                            }
                            length++;
                            tree.activeLength = length;
                            tree.walkDown();
                        }
                    }
                    i++;
                    continue outer;
                }
            }
        }
        return tree;
    }

    /**
     * Compares two index ranges of the text by value after clamping both ends to the text length.
     * A negative start, as on the root's -1 range, or a length mismatch gives false.
     */
    public final boolean rangesEqual(int start, int end, int otherStart, int otherEnd) {
        if (start < 0 || otherStart < 0) {
            return false;
        }
        int length = this.text.length;
        int limit = Math.min(length, end);
        if (limit - start != Math.min(length, otherEnd) - otherStart) {
            return false;
        }
        for (int position = start; position <= limit; position++) {
            if (this.text[position] != this.text[(otherStart + position) - start]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the active point down while activeLength covers a whole edge. Example: activeLength 5
     * on an edge covering 2..4 moves to that child, advances activeEdge by 3 and leaves
     * activeLength at 2.
     */
    public final void walkDown() {
        if (this.activeLength == 0) {
            return;
        }
        Map children = this.activeNode.children;
        int[] text = this.text;
        SuffixNode node = (SuffixNode) children.get(text[this.activeEdge]);
        while (true) {
            int edgeLength = node.end - node.start + 1;
            int length = this.activeLength;
            if (edgeLength > length) {
                return;
            }
            int edge = this.activeEdge += edgeLength;
            this.activeNode = node;
            if ((this.activeLength = length - edgeLength) > 0) {
                node = (SuffixNode) node.children.get(text[edge]);
            }
        }
    }

    public final void followSuffixLink() {
        // With a suffix link, the active node jumps there and keeps its length. Without one, it
        // restarts at the root with the suffix one value shorter, and the new position is walked
        // down again.
        SuffixNode suffixNode = this.activeNode.suffixLink;
        if (suffixNode != null) {
            this.activeNode = suffixNode;
        } else {
            this.activeNode = this.root;
            int length = this.activeLength;
            if (length > 0) {
                this.activeLength = length - 1;
            }
            if (this.remainder > 0) {
                this.activeEdge++;
            }
        }
        walkDown();
    }

    public final RepeatResult findRepeat() {
        SearchState state;
        ArrayDeque stack = new ArrayDeque();
        SuffixNode node = this.root;
        SearchState best = new SearchState(node, 0, -1, -1, null);
        stack.push(best);
        while (!stack.isEmpty()) {
            SearchState current = (SearchState) stack.pop();
            Iterator it = current.node.children.values().iterator();
            while (it.hasNext()) {
                SuffixNode child = (SuffixNode) it.next();
                int start = current.start;
                int end = current.end;
                // A child continues the current run when its label equals the run's label, or when
                // it is a leaf whose label starts with that label. Otherwise it starts a new run
                // of depth 1 on its own range. The root's -1 range makes every child of the root
                // start a new run.
                if (!rangesEqual(start, end, child.start, child.end) && (!child.children.isEmpty() || !rangesEqual(start, end, child.start, (child.start + end) - start))) {
                    state = new SearchState(child, 1, child.start, child.end, null);
                } else {
                    state = new SearchState(child, current.depth + 1, start, end, null);
                }
                // The comparison is strict, so a tie keeps the state found earlier.
                if (best.depth < state.depth) {
                    best = state;
                }
                stack.push(state);
            }
        }
        int[] text = this.text;
        int end = Math.min(text.length, best.end + 1);
        int matched = 0;
        int start;
        int period;
        search:
        while (true) {
            // The repeat unit runs from best.start up to end, so period is its length; values are
            // matched cyclically against it on a path from the root.
            start = best.start;
            period = end - start;
            int key = text[matched % period + start];
            node = (SuffixNode) node.children.get(key);
            if (node == null) {
                break;
            }
            for (int position = node.start; position < node.end + 1 && position < text.length; position++) {
                if (text[matched % period + start] != text[position]) {
                    break search;
                }
                matched++;
            }
        }
        // Counts whole copies only: with period 3 and 7 matched values, this reports 2.
        return new RepeatResult(start, end, matched / period);
    }

    @Override
    public String toString() {
        StringBuilder sbAppend = new StringBuilder("digraph {\n");
        appendEdges(this.root, sbAppend);
        return sbAppend.append("}").toString();
    }

    public final void appendEdges(SuffixNode suffixNode, StringBuilder sb) {
        for (SuffixNode child : (Collection<SuffixNode>) suffixNode.children.values()) {
            // Each edge becomes one line labelled with the slice of text it covers, clamped to the
            // text length.
            sb.append("  ").append(suffixNode).append(" -> ").append(child).append(" [label=\"").append(Arrays.toString(Arrays.copyOfRange(this.text, child.start, Math.min(this.text.length, child.end + 1)))).append("\"]").append("\n");
            appendEdges(child, sb);
        }
    }
}
