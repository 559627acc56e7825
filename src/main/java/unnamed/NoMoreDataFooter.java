package unnamed;

/**
 * 拥有NoMoreData的Footer
 */
public interface NoMoreDataFooter extends LoadMoreFooter {

    /**
     * 设置已经没有更多数据
     * @param noMoreData true 表示已经没有更多数据
     */
    boolean setNoMoreData(boolean noMoreData);
}
