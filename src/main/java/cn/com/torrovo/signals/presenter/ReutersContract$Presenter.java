/*
 * Declares the refresh, load-more and plain list calls a Reuters presenter must implement.
 */
package cn.com.torrovo.signals.presenter;

import unnamed.v80;

public abstract class ReutersContract$Presenter extends v80 {
    public abstract void loadMoreReutersList();

    public abstract void refreshReutersList();

    public abstract void reutersList(boolean showLoading);
}
