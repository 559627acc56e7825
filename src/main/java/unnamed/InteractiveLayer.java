package unnamed;

/**
 * Defaults to enabled, not expanded and not selectable, so implementers must provide only
 * setListener.
 */
public interface InteractiveLayer extends ru5 {
    default boolean isEnabled() {
        return true;
    }

    default boolean isExpanded() {
        return false;
    }

    default boolean isSelectable() {
        return false;
    }

    void setListener(fci listener);
}
