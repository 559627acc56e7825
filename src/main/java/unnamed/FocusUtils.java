/*
 * Clears focus for a target by handing it to the focus owner of the target's required owner.
 */
package unnamed;

public abstract class FocusUtils {
    public static final void clearFocus(FocusTarget target) {
        NodeUtils.requireOwner(target).getFocusOwner().clearFocus(target);
    }
}
