/*
 * Mutable holder of per-request settings with getters and setters, several of which return this so
 * calls can be chained. Strings start empty rather than null, and retry starts enabled. enabled
 * and flagged start false, and the object fields stay null until set.
 */
package unnamed;

import java.util.List;

public final class RequestOptions {
    public String label = "";
    public Tracker tracker;
    public String tag = "";
    public boolean enabled;
    public boolean flagged;

    public Config config;
    public OfflineCallback listener;
    public List items;

    /**
     * setTag, setListener, setEnabled, setFlagged and setRetryEnabled return this for chaining;
     * setLabel and setItems return nothing, so they end a chain.
     */
    public final RequestOptions setTag(String str) {
        this.tag = str;
        return this;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final Tracker getTracker() {
        return tracker;
    }

    public final String getTag() {
        return tag;
    }

    public final RequestListener getRequestListener() {
        return null;
    }

    public final Config getConfig() {
        return config;
    }

    public final OfflineCallback getListener() {
        return listener;
    }

    public final RequestOptions setListener(OfflineCallback callback) {
        this.listener = callback;
        return this;
    }

    public final void setItems(List list) {
        this.items = list;
    }

    public final List getItems() {
        return this.items;
    }

    public final RequestOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final RequestOptions setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }

    /**
     * Defaults to true, unlike enabled and flagged, which default to false.
     */
    public boolean retryEnabled = true;

    public final boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public final RequestOptions setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
        return this;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }
}
