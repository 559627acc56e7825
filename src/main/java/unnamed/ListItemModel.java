/*
 * Abstract item model exposing a title, an optional Integer code and LoadState3 details.
 */
package unnamed;

public abstract class ListItemModel implements ItemModel {
    public abstract LoadState3 getDetails();

    public abstract String getTitle();

    public abstract Integer getCode();
}
