package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * Lets callers show, dismiss and query a dialog and reach its content binding.
 */
public interface DialogContract {
    /**
     * Shows the dialog.
     */
    public void showDialog();

    /**
     * Dismiss the dialog.
     */
    public void dismissDialog();

    /**
     * Returns the view binding of the dialog's content.
     */
    public ViewBinding getContentViewBinding();

    /**
     * Returns whether the dialog is visible to the user.
     */
    public boolean isShowDialog();
}
