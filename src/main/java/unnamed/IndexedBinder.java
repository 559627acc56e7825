/*
 * Subclasses implement bindViewHolder. Every item in the list, whatever its type, is then bound
 * through that one method by way of the single delegate registered in the constructor.
 */
package unnamed;

import java.util.List;

/**
 * Adapter that registers one item delegate whose binding calls back into this class.
 */
public abstract class IndexedBinder extends MultiTypeAdapter {

    /**
     * Also returned by the delegate as its layout id. It is read on each call, so a later change
     * to this field takes effect.
     */
    public int position;

    public IndexedBinder(List mItems, int position) {
        super(mItems);
        this.position = position;
        // isForViewType always returns true, so this delegate claims every item and view type.
        addDelegate(new ItemDelegate() {
            @Override
            public int getLayoutId() {
                // Goes through getPosition, not a captured copy, so the current value of position
                // is returned.
                return IndexedBinder.this.getPosition();
            }

            @Override
            public void bindPayloads(EasyViewHolder holder, Object item, int viewType, List payloads) {
                // Payload binds are routed to bindWithPayloads so that subclasses can override
                // partial updates.
                IndexedBinder.this.bindWithPayloads(holder, item, viewType, payloads);
            }

            @Override
            public void bind(EasyViewHolder holder, Object item, int viewType) {
                IndexedBinder.this.bindViewHolder(holder, item, viewType);
            }

            @Override
            public boolean isForViewType(Object item, int viewType) {
                return true;
            }
        });
    }


    /**
     * By default the payloads are ignored and a full bind is done.
     */
    public void bindWithPayloads(EasyViewHolder holder, Object item, int viewType, List payloads) {
        bindViewHolder(holder, item, viewType);
    }

    public abstract void bindViewHolder(EasyViewHolder holder, Object item, int viewType);

    public final int getPosition() {
        return position;
    }
}
