/*
 * Groups layout items into a chain and measures how far the first item's anchors can be pushed by
 * the anchors they depend on. minOffset and maxOffset recurse through anchor dependencies and stop
 * at root items. computeBias combines their results with the first item's margins, length and bias
 * to give a size along one orientation. A static counter gives each chain a serial in creation
 * order.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChain {

    public int position = 0;
    public LayoutItem firstItem = null;
    public LayoutItem lastItem = null;
    /**
     * Holds the items added after the first, in call order; the first item is kept only in
     * firstItem.
     */
    public ArrayList links = new ArrayList();
    public static int instanceCount = 0;
    public int serial;
    public int index;
    public boolean visited;

    public ConstraintChain(LayoutItem layoutItem, int i) {
        this.serial = 0;
        this.visited = false;
        // Each chain takes the shared counter's current value as its serial and then bumps it, so
        // serials follow creation order.
        int current = instanceCount;
        this.serial = current;
        instanceCount = current + 1;
        this.visited = false;
        this.firstItem = layoutItem;
        this.lastItem = layoutItem;
        this.index = i;
    }

    public void addLink(LayoutItem layoutItem) {
        this.links.add(layoutItem);
        this.lastItem = layoutItem;
    }

    /**
     * Lowest offset reachable from this anchor. Each dependency anchor on another owner is
     * explored with its margin added to the incoming offset, and the smallest result wins. Anchors
     * owned by a root item return the offset unchanged.
     */
    public final long minOffset(Anchor anchor, long offset) {
        LayoutItem owner = anchor.owner;
        if (owner instanceof RootItem) {
            return offset;
        }
        int size = anchor.dependencies.size();
        int i = 0;
        long current = offset;
        while (true) {
            long result = current;
            if (i < size) {
                AnchorDependency dependency = (AnchorDependency) anchor.dependencies.get(i);
                long next = result;
                if (dependency instanceof Anchor) {
                    Anchor target = (Anchor) dependency;
                    next = result;
                    if (target.owner != owner) {
                        next = Math.min(result, minOffset(target, target.margin + offset));
                    }
                }
                i++;
                current = next;
            } else {
                long value = result;
                // An end anchor also pulls on its own start, shifted back by the item length and
                // then by the start margin. Example: offset 0, length 10, start margin 2 and no
                // dependencies give min(0, -10, -12) = -12.
                if (anchor == owner.end) {
                    long length = owner.getLength();
                    Anchor start = owner.start;
                    value = Math.min(result, minOffset(start, offset - length));
                    value = Math.min(value, (offset - length) - owner.start.margin);
                }
                return value;
            }
        }
    }

    /**
     * Mirror of minOffset: the largest offset reachable through dependencies, where a start anchor
     * also pushes on its own end. Example: offset 0, length 10, end margin 3 and no dependencies
     * give max(0, 10, 7) = 10.
     */
    public final long maxOffset(Anchor anchor, long offset) {
        LayoutItem owner = anchor.owner;
        if (owner instanceof RootItem) {
            return offset;
        }
        int size = anchor.dependencies.size();
        int i = 0;
        long current = offset;
        while (true) {
            long result = current;
            if (i < size) {
                AnchorDependency dependency = (AnchorDependency) anchor.dependencies.get(i);
                long next = result;
                if (dependency instanceof Anchor) {
                    Anchor target = (Anchor) dependency;
                    next = result;
                    if (target.owner != owner) {
                        next = Math.max(result, maxOffset(target, target.margin + offset));
                    }
                }
                i++;
                current = next;
            } else {
                long value = result;
                if (anchor == owner.start) {
                    long length = owner.getLength();
                    Anchor end = owner.end;
                    value = Math.max(result, maxOffset(end, offset + length));
                    value = Math.max(value, (offset + length) - owner.end.margin);
                }
                return value;
            }
        }
    }

    /**
     * Returns a size along orientation 0 or 1, not a bias value. The result is 0 unless the first
     * item is a guideline of that orientation, a SpacerItem for 0, or a ChainItem otherwise. The
     * case that applies then depends on which of the first item's anchors target the spec's start
     * and end.
     */
    public long computeBias(LayoutSpec layoutSpec, int orientation) {
        LayoutItem first = this.firstItem;
        if (first instanceof GuidelineItem) {
            if (((GuidelineItem) first).orientation != orientation) {
                return 0L;
            }
        } else if (orientation == 0) {
            if (!(first instanceof SpacerItem)) {
                return 0L;
            }
        } else if (!(first instanceof ChainItem)) {
            return 0L;
        }
        Anchor startTarget = (orientation == 0 ? layoutSpec.horizontal : layoutSpec.vertical).start;
        Anchor endTarget = (orientation == 0 ? layoutSpec.horizontal : layoutSpec.vertical).end;
        boolean startConnected = first.start.targets.contains(startTarget);
        boolean endConnected = this.firstItem.end.targets.contains(endTarget);
        long length = this.firstItem.getLength();
        if (startConnected && endConnected) {
            long maxStart = maxOffset(this.firstItem.start, 0L);
            long minEnd = minOffset(this.firstItem.end, 0L);
            long startGap = maxStart - length;
            if (startGap >= -this.firstItem.end.margin) {
                startGap += this.firstItem.end.margin;
            }
            long endGap = -minEnd - length - this.firstItem.start.margin;
            if (endGap >= this.firstItem.start.margin) {
                endGap -= this.firstItem.start.margin;
            }
            float bias = this.firstItem.widget.getBias(orientation);
            // Scales both gaps by the bias into one total. With bias 0.5 and gaps of 10 and 10
            // this gives 20 + 20 = 40, which is then split back as 20 and 20 around the length. A
            // bias of zero or less gives a total of 0.
            float total = bias > 0.0F ? (long) (endGap / bias + startGap / (1.0F - bias)) : 0L;
            long size = (long) (total * bias + 0.5F) + length + (long) (total * (1.0F - bias) + 0.5F);
            return this.firstItem.start.margin + size - this.firstItem.end.margin;
        }
        // With only one side attached, the result is the larger of the reach through dependencies
        // and the margin plus the length.
        if (startConnected) {
            Anchor start = this.firstItem.start;
            return Math.max(maxOffset(start, start.margin), this.firstItem.start.margin + length);
        }
        if (endConnected) {
            Anchor end = this.firstItem.end;
            return Math.max(-minOffset(end, end.margin), -this.firstItem.end.margin + length);
        }
        // When neither side is attached, the result is just the item's own extent adjusted by its
        // two margins.
        return this.firstItem.start.margin + this.firstItem.getLength() - this.firstItem.end.margin;
    }
}
