/*
 * Abstract item factory: each subclass must supply its ItemViewModel through createViewModel.
 */
package unnamed;

public abstract class ItemFactory extends BaseItemFactory {
    public abstract ItemViewModel createViewModel();
}
