/*
 * A tree node that carries one strategy offer and its list of children. It starts collapsed and
 * returns the same list it was given as its children.
 */
package unnamed;

import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferBean;

import java.util.List;

public final class StrategyOfferNode extends TreeNode {
    public final List children;
    public final StrategyOfferBean offer;

    public StrategyOfferNode(List children, StrategyOfferBean offer) {
        this.children = children;
        this.offer = offer;
        setExpanded(false);
    }

    public final StrategyOfferBean getOffer() {
        return this.offer;
    }

    @Override
    public List getChildNode() {
        return this.children;
    }
}
