package app.viewtransition

import android.view.View

/**
 * Receives the edit actions of a package tile on the shelf; packages are named by their order.
 */
interface EditPackageListener {
    fun onEditPackage(packageId: Long)

    fun onDeletePackage(packageId: Long)

    /**
     * The rename typed into the tile's name field is committed; view is the tile's container.
     */
    fun onEditFinished(view: View)
}
