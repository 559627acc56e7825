package unnamed

/**
 * A page or dialog that can show the shared loading indicator.
 */
interface LoadingDialogHost {

    fun showLoadDialog()

    /**
     * The loading indicator that lets touches through to the page beneath. Hosts without a
     * separate one show the normal indicator.
     */
    fun showLoadDialogForTouchPenetrate() {
        showLoadDialog()
    }

    fun hideLoadDialog()
}
