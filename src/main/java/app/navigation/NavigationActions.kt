/*
 * Declares the screen-opening operations, keyed by ids and package names, that callers invoke.
 */
package app.navigation

interface NavigationActions {

    fun openPuzzle(id: Long)

    fun openPackage(packageName: String, id: Long)

    fun openPackageDetails(packageName: String, id: Long)

}
