/*
 * Holds one RootFolder and a map of per-folder settings keyed by folder id, both null until
 * setRootFolder is called. Lookups scan the direct children of the root or of a given folder,
 * filter by type, and return the first match, so nested folders are never searched. Changes either
 * go through a folder's own addElement/removeElement or remove children of one type in place.
 * Settings are read from GamePreferences when the root is set and are written back only by
 * saveFolderSettings, so calls that depend on the root return null or do nothing before
 * setRootFolder.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.constansts.GamePreferences
import app.items.AppItem
import app.items.AssembledPacksFolder
import app.items.DataItem
import app.items.DownloadItem
import app.items.Folder
import app.items.ListItem
import app.items.PuzzleItem
import app.items.ResourceItem
import app.items.RootFolder
import app.items.StartedPackagesItem
import app.items.SubscribeItem
import app.config2.ContentPackage

class PackageSelectorHelper(private val settings: GamePreferences) {
    private var rootFolder: RootFolder? = null

    /**
     * Keyed by folder id string and replaced with the map read from preferences on each
     * setRootFolder call.
     */
    private var folderSettings: MutableMap<String, FolderSettings>? = null

    // Stored folder settings, or fresh ones for the built-in folders when nothing is stored
    private fun createDefaultFolders(): MutableMap<String, FolderSettings> {
        // If preferences hold any entry, that map is returned as is, even when it lacks one of the
        // three built-in ids.
        var folders = settings.packSelectorFoldersSettings
        if (folders.isEmpty()) {
            folders = HashMap()
            folders["RootFolder"] = FolderSettings()
            folders["AssembledPacksFolder"] = FolderSettings()
            folders["UserAlbumsFolder"] = FolderSettings()
        }
        return folders
    }

    /**
     * Returns the element's index after adding, or -1 for a null element; indexOf also yields -1
     * if the folder did not keep it.
     */
    fun addToFolder(element: ListItem?, folder: Folder): Int {
        if (element == null) return -1
        folder.addElement(element)
        return folder.getChildren().indexOf(element)
    }

    fun addToRoot(element: ListItem?) {
        rootFolder?.let { addToFolder(element, it) }
    }

    /**
     * Matches packageId against data.order; unlike findPackageById it has no guard, so 0 or
     * negative ids can match.
     */
    fun findPackageInFolder(folder: Folder, packageId: Long): DataItem? =
        folder.getChildren().filterIsInstance<DataItem>()
            .firstOrNull { it.data.order == packageId }

    fun findPuzzleByProductCode(folder: Folder, productCode: String): PuzzleItem? =
        folder.getChildren().filterIsInstance<PuzzleItem>()
            .firstOrNull { it.puzzle.code == productCode }


    fun hasPackages(folder: Folder?): Boolean =
        folder?.getChildren()?.any { it is DataItem } ?: false


    fun findAssembledPacksFolder(): AssembledPacksFolder? =
        rootFolder?.getChildren()?.filterIsInstance<AssembledPacksFolder>()?.firstOrNull()

    /**
     * The comparison ignores case, so "abc" finds an item whose code is "ABC".
     */
    fun findProductByCode(productCode: String): DownloadItem? =
        rootFolder?.getChildren()
            ?.filterIsInstance<DownloadItem>()
            ?.firstOrNull { it.download.code.equals(productCode, ignoreCase = true) }

    fun findAppItem(): AppItem? =
        rootFolder?.getChildren()?.filterIsInstance<AppItem>()?.firstOrNull()

    fun findFirstPuzzleInRoot(): PuzzleItem? =
        rootFolder?.getChildren()?.filterIsInstance<PuzzleItem>()?.firstOrNull()

    /**
     * Returns the first child whose isDirectory is true, not the first child overall, or null if
     * none is a directory.
     */
    fun findFirstSelectableElement(folder: Folder): ListItem? =
        folder.getChildren().firstOrNull { it.isDirectory }

    fun getFolderSettings(folderId: String): FolderSettings? =
        folderSettings?.get(folderId)

    fun findPackageById(folder: Folder, packageId: Long): DataItem? {
        // Ids of 0 or below return null at once, even if an item's order is 0.
        if (packageId <= 0) return null
        return folder.getChildren()
            .filterIsInstance<DataItem>()
            .firstOrNull { it.data.order == packageId }
    }

    fun findFolderById(folderId: String): Folder? =
        rootFolder?.getChildren()?.filterIsInstance<Folder>()?.firstOrNull { it.folderId == folderId }

    fun getRootFolder(): RootFolder? = rootFolder

    /**
     * Compares the string to each item's displayName, ignoring case, rather than to data.order.
     */
    fun findPackageInRoot(packageId: String): DataItem? =
        rootFolder?.getChildren()?.filterIsInstance<DataItem>()?.firstOrNull {
            it.displayName.equals(packageId, ignoreCase = true)
        }

    fun findStartedPackagesItem(): StartedPackagesItem? =
        rootFolder?.getChildren()?.filterIsInstance<StartedPackagesItem>()?.firstOrNull()

    fun findSubscribeItem(): SubscribeItem? =
        rootFolder?.getChildren()?.filterIsInstance<SubscribeItem>()?.firstOrNull()

    /**
     * Settings load here, so getFolderSettings and saveFolderSettings see a null map until the
     * first call.
     */
    fun setRootFolder(rootFolder: RootFolder) {
        this.rootFolder = rootFolder
        folderSettings = createDefaultFolders()
    }

    /**
     * True as soon as any child is deletable; otherwise true only for the folder with id
     * AssembledPacksFolder while the root holds at least one DataItem.
     */
    fun isFolderBlank(folder: Folder): Boolean {
        val noStubs = folder.getChildren().any { it.isDeletable }
        if (noStubs) return true
        return folder.folderId == "AssembledPacksFolder"
                && hasPackages(rootFolder)
    }

    fun removeResourceItems() {
        // Removes from the root's children list in place; nothing happens if no root is set.
        rootFolder?.getChildren()?.removeAll { it is ResourceItem }
    }


    fun removeFromFolder(element: ListItem?, folder: Folder): Set<ListItem>? {
        if (element == null) return null
        return folder.removeElement(element)
    }

    fun removeFromRoot(element: ListItem?) {
        rootFolder?.let { removeFromFolder(element, it) }
    }

    fun removeSubscribeItems() {
        rootFolder?.getChildren()?.removeAll { it is SubscribeItem }
    }

    fun saveFolderSettings() {
        // Stores the current map, which is still null if setRootFolder was never called.
        settings.packSelectorFoldersSettings = folderSettings
    }


    /**
     * Finds the DataItem whose data.order equals packageInfo.order, swaps in the new data, and
     * returns it, or returns null if none matches.
     */
    fun updatePackageInfo(elements: List<ListItem>, packageInfo: ContentPackage): ListItem? {
        val packageItem = elements
            .filterIsInstance<DataItem>()
            .firstOrNull { it.data.order == packageInfo.order }
            ?: return null

        packageItem.data = packageInfo
        return packageItem
    }

}
