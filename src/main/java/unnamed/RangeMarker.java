/*
 * Holds a mutable upper and lower float bound, each of which may be null, together with a chart
 * line for each bound. Each marker is tagged with an index and the list it belongs to.
 */
package unnamed;

import java.util.List;

public final class RangeMarker implements OwnerScoped {
    public final int index;
    public final List group;
    public ChartLine upperLine;
    public Float upper;
    public ChartLine lowerLine;
    public Float lower;

    public RangeMarker(int index, List group, Float upper, Float lower, ChartLine upperLine, ChartLine lowerLine) {
        this.index = index;
        this.group = group;
        this.upper = upper;
        this.lower = lower;
        this.upperLine = upperLine;
        this.lowerLine = lowerLine;
    }

    @Override
    public boolean isValidOwnerScope() {
        // The marker is valid only while its list still holds it, so removing it from the list
        // invalidates it. With no equals override, contains compares by identity, and a null group
        // throws.
        return this.group.contains(this);
    }

    public final ChartLine getUpperLine() {
        return this.upperLine;
    }

    public final void setUpperLine(ChartLine line) {
        this.upperLine = line;
    }

    public final Float getUpper() {
        return this.upper;
    }

    public final void setUpper(Float f) {
        this.upper = f;
    }

    public final Float getLower() {
        return this.lower;
    }

    public final void setLower(Float f) {
        this.lower = f;
    }

    public final ChartLine getLowerLine() {
        return this.lowerLine;
    }

    public final void setLowerLine(ChartLine line) {
        this.lowerLine = line;
    }

    public final int getIndex() {
        return this.index;
    }
}
