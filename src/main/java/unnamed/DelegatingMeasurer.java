/*
 * Answers measure and resolve by converting the key with the source's toLocal and passing the
 * local key to the matching local method.
 */
package unnamed;

public final class DelegatingMeasurer extends ForwardingMeasurer {
    public final LayoutSource delegate;

    public DelegatingMeasurer(LayoutSource layoutSource) {
        this.delegate = layoutSource;
    }

    @Override
    public int measure(LayoutKey layoutKey) {
        LayoutSource source = this.delegate;
        return source.measureLocal(source.toLocal(layoutKey));
    }

    @Override
    public LayoutResult resolve(LayoutKey layoutKey) {
        LayoutSource source = this.delegate;
        return source.resolveLocal(source.toLocal(layoutKey));
    }
}
