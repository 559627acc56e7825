/*
 * Keeps two product title views in step by forwarding each setting to both of them. Two calls
 * differ: the visibility listener is set only on the second view, and an optional tooltip goes to
 * just one view. That view is the second when it is visible and otherwise the first.
 */
package unnamed;

import android.view.View;

import com.quavalor.vau.trade.viewmodel.TradeViewModel;
import com.quavalor.vau.trade.widget.TradeProductTitleView;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class TradeProductTitlePair implements TitleViewComponent {
    public final TradeProductTitleView firstView;
    public final TradeProductTitleView secondView;

    public TradeProductTitlePair(TradeProductTitleView first, TradeProductTitleView second) {
        this.firstView = first;
        this.secondView = second;
    }

    /**
     * Both views get the same view model instance.
     */
    public final void initViewModel(TradeViewModel tv) {
        this.firstView.initTradeViewModel(tv);
        this.secondView.initTradeViewModel(tv);
    }

    /**
     * Both views get the same callback, so a click on either runs the same action.
     */
    public void setOnKLineClick(Function0 click) {
        this.firstView.setOnKLineClick(click);
        this.secondView.setOnKLineClick(click);
    }

    public void setOnMiniKClick(Function0 click) {
        this.firstView.setOnMiniKClick(click);
        this.secondView.setOnMiniKClick(click);
    }

    public void setOnProductClick(Function0 click) {
        this.firstView.setOnProductClick(click);
        this.secondView.setOnProductClick(click);
    }

    public void setOriginalState() {
        this.firstView.setOriginalState();
        this.secondView.setOriginalState();
    }

    @Override
    public void setMiniKVisible(boolean stable) {
        this.firstView.setMiniKVisible(stable);
        this.secondView.setMiniKVisible(stable);
    }

    public void setMiniKSelected(boolean stable) {
        this.firstView.setMiniKSelectedState(stable);
        this.secondView.setMiniKSelectedState(stable);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener click) {
        this.firstView.setOnClickListener(click);
        this.secondView.setOnClickListener(click);
    }

    public void setProductName(String name) {
        this.firstView.setProductName(name);
        this.secondView.setProductName(name);
    }

    /**
     * Only the second view reports visibility changes; the first gets no listener.
     */
    public void setVisibilityListener(TradeProductTitleView.VisibilityChangeListener onVisibilityChangeListener) {
        this.secondView.setVisibilityChangeListener(onVisibilityChangeListener);
    }

    public void showToolTip(boolean isOptional, boolean show, boolean isPriceDown) {
        if (isOptional) {
            // 0 is View.VISIBLE, so the second view takes the optional tooltip whenever it is
            // shown.
            if (this.secondView.getVisibility() == 0) {
                this.secondView.showToolTip(true, show, isPriceDown);
            } else {
                this.firstView.showToolTip(true, show, isPriceDown);
            }
        } else {
            // Tooltips that are not optional go to both views, and each view is told the tooltip
            // is not optional.
            this.firstView.showToolTip(false, show, isPriceDown);
            this.secondView.showToolTip(false, show, isPriceDown);
        }
    }

    /**
     * Hides tooltips on both views, whichever one showed it.
     */
    public void hideToolTips() {
        this.firstView.hideToolsTip();
        this.secondView.hideToolsTip();
    }
}
