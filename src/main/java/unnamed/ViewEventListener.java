/*
 * Listener that extends BaseListener and ExtraListener with footer callbacks. Some take a
 * NoMoreDataFooter and others a MoreDataFooter, covering visibility, measuring, drawing, resizing
 * and scroll progress.
 */
package unnamed;

public interface ViewEventListener extends BaseListener, ExtraListener {
    void setVisible(NoMoreDataFooter noMoreDataFooter, boolean visible);
    void onMeasure(NoMoreDataFooter noMoreDataFooter, int widthMeasureSpec, int heightMeasureSpec);
    void onDrawStart(MoreDataFooter moreDataFooter, int measuredWidth, int measuredHeight);
    void onDrawEnd(MoreDataFooter moreDataFooter, int x, int y);
    /**
     * Scroll reports carry a finished flag, a progress value, the first and last element indices
     * and the viewport width.
     */
    void onScroll(NoMoreDataFooter noMoreDataFooter, boolean finished, float progress, int firstElementIndex, int lastElementIndex, int viewportWidth);
    void onScrollEnd(MoreDataFooter moreDataFooter, boolean finished, float progress, int firstElementIndex, int lastElementIndex, int viewportWidth);
    void onResize(NoMoreDataFooter noMoreDataFooter, int w, int h);
    void onVisibilityChanged(MoreDataFooter moreDataFooter, boolean visible);
}
