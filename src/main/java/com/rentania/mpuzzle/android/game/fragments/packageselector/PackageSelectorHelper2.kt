/*
 * Turns content packages, catalog banners, downloads and puzzles into the list items and folders
 * that the package selector shows. createPackItems sorts packs into plain items, a user albums
 * folder and a completed folder, and createRootFolder wraps the result and orders it by campaign
 * priority. The list mode given to the constructor decides whether folders get a title row and how
 * many slots a completed folder is padded to. The companion object holds the folder id strings and
 * the pseudo package id, with helpers to test or build them.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.items.AlbumItem
import app.items.AppItem
import app.items.AssembledPacksFolder
import app.items.AssetItem
import app.items.CategoryItem
import app.items.DataItem
import app.items.DownloadItem
import app.items.FileItem
import app.items.IconTextItem2
import app.items.ListItem
import app.items.NewAlbumItem
import app.items.PlaceholderItem
import app.items.PuzzleItem
import app.items.RankedPackElement
import app.items.ResourceItem
import app.items.RootFolder
import app.items.StartedPackagesItem
import app.items.SubscribeItem
import app.items.UserAlbumsFolder
import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.config2.PackageSource
import app.download.DownloadItem as DownloadPackage
import app.model.CatalogEntity
import app.model.content.BannerEntry
import app.level.LevelManager
import app.files.Puzzle
import campaign.CampaignManager
import campaign.PackagePriorityComparator
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.entities.Product
import com.rentania.mpuzzle.android.market.downloader.PackType
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue
import com.rentania.mpuzzle.cn.R
import packtype.LanviTecModel
import ui.selection.ImageSelectionProcessor
import java.util.ArrayList
import kotlin.math.max

class PackageSelectorHelper2 constructor(
    private val folderTitleMode: PackageListMode,
    private val solneRoManager: DownloadImagesQueue,
    private val levelManager: LevelManager,
    private val campaignManager: CampaignManager
) {

    /**
     * Both scrollable modes count here, so user albums and completed folders get a title row in
     * either one.
     */
    private val isScrollable: Boolean = folderTitleMode == PackageListMode.SCROLLABLE_ALL || folderTitleMode == PackageListMode.SCROLLABLE_SUBFOLDERS

    /**
     * The scrollable index is one higher than the plain one, which leaves room for the extra title
     * row.
     */
    val folderIndex = if (isScrollable) {
        FOLDER_INDEX_SCROLLABLE
    } else {
        FOLDER_INDEX
    }

    private fun createIconTextItem(titleRes: Int, iconRes: Int, extraRes: Int): IconTextItem2 {
        return IconTextItem2(titleRes, iconRes, extraRes)
    }

    /**
     * The new album entry is added after any title row, and the children are then sorted by their
     * natural order. The folder is built even when the list is empty.
     */
    private fun createUserAlbumsFolder(list: List<ListItem>): UserAlbumsFolder {
        val folder = UserAlbumsFolder(list.toMutableList(), ImageSelectionProcessor(solneRoManager))
        if (isScrollable) {
            folder.addElement(createIconTextItem(folder.getTitle2(), R.drawable.pack_selector_title_decor, R.color.completed_package_folder_items_title))
        }
        folder.addElement(NewAlbumItem())
        folder.getChildren().sort()
        return folder
    }

    /**
     * A category banner without a categoryRef yields null, and so does any type other than
     * category or product.
     */
    fun createFromCatalog(item: BannerEntry): ListItem? {
        return when (CatalogEntity.Type2.fromValue(item.type)) {
            CatalogEntity.Type2.CATEGORY -> item.categoryRef?.let { CategoryItem(it, item) }
            CatalogEntity.Type2.PRODUCT -> ResourceItem(packtype.Product(item.productRef))
            else -> null
        }
    }

    /**
     * Placeholders pad the children up to folderIndex in total. For example, a scrollable folder
     * that holds 4 children after its title is added gets 101 - 4 = 97 placeholders. If the folder
     * already holds folderIndex or more children, none are added.
     */
    fun createCompletedFolder(completedElements: List<DataItem>): AssembledPacksFolder {
        val folder = AssembledPacksFolder(completedElements, ImageSelectionProcessor(solneRoManager))
        if (isScrollable) {
            folder.addElement(createIconTextItem(folder.getTitle2(), R.drawable.pack_selector_title_decor, R.color.completed_package_folder_items_title))
        }
        folder.getChildren().addAll(createPlaceholders(folderIndex - folder.getChildren().size))
        folder.getChildren().sort()
        return folder
    }

    /**
     * Only regular pack downloads get a list item; every other pack type yields null.
     */
    fun createDownloadItem(downloadPackage: DownloadPackage): DownloadItem? {
        return if (downloadPackage.type == PackType.REGULAR) {
            DownloadItem(downloadPackage)
        } else null
    }

    /**
     * A zero or negative count gives an empty list. The max call only keeps the initial capacity
     * from being negative.
     */
    fun createPlaceholders(count: Int): List<PlaceholderItem> {
        val list = ArrayList<PlaceholderItem>(max(0, count))
        for (i in 0 until count) {
            list.add(PlaceholderItem)
        }
        return list
    }

    fun createPromoItem(extendedPromo: LanviTecModel): AppItem {
        return AppItem(extendedPromo)
    }

    fun createProductItem(product: Product): PuzzleItem {
        return PuzzleItem(product)
    }

    /**
     * A null source, an external pack that is not a DownloadablePackage, or an unmatched source
     * type all yield null. An external pack that matches id 28 becomes a RankedPackElement while
     * its progress is above the current level, for example progress 5 at level 3, and a FileItem
     * otherwise. Other external packs become FileItems unless they match id 19.
     */
    fun createPackItem(pack: ContentPackage, listener: AlbumItem.RenameListener): DataItem? {
        val source = pack.sourceType ?: return null
        return when (source) {
            PackageSource.INTERNAL -> {
                AssetItem(pack)
            }
            PackageSource.EXTERNAL -> {
                val downloadable = pack as? DownloadablePackage
                if (downloadable?.matchesId(28) == true) {
                    if (downloadable.progress > levelManager.level) {
                        RankedPackElement(downloadable.progress, pack)
                    } else {
                        FileItem(pack)
                    }
                } else if (downloadable != null && !downloadable.matchesId(19)) {
                    FileItem(pack)
                } else {
                    null
                }
            }
            PackageSource.USER -> {
                AlbumItem(pack, listener)
            }
            else -> null
        }
    }

    /**
     * Regular items keep their input order and are followed by the user albums folder, then the
     * completed folder if there is one. Packs for which createPackItem returns null are left out.
     */
    fun createPackItems(packs: List<ContentPackage>, listener: AlbumItem.RenameListener, collectEventManager: CollectEventController): List<ListItem> {

        val list = ArrayList<ListItem>()
        val userPacks = ArrayList<ListItem>()
        val completedPacks = ArrayList<DataItem>()

        for (pack in packs) {
            val packageId = pack.packageId
            // The thumbnail URI is set on each input pack before its item is built, even when that
            // pack is then skipped.
            pack.setThumbnailUri(collectEventManager.getUri(packageId))
            val packItem = createPackItem(pack, listener) ?: continue
            if (pack.sourceType == PackageSource.USER) {
                userPacks.add(packItem)
            } else if (pack.isAllCompleted) {
                completedPacks.add(packItem)
            } else {
                list.add(packItem)
            }
        }
        // The user albums folder is always added, even when no user packs were found.
        list.add(createUserAlbumsFolder(userPacks))

        if (completedPacks.isNotEmpty()) {
            val completedFolder = createCompletedFolder(completedPacks)
            list.add(completedFolder)
        }

        return list
    }

    /**
     * Package ids from every campaign are merged without duplicates. If there are any, items are
     * ordered by that priority; otherwise they are ordered by item type.
     */
    fun createRootFolder(elements: List<ListItem>, isVip: Boolean): RootFolder {
        val priorityPackages = campaignManager.campaigns
            .flatMap { campaign -> campaign.packages }
            .distinct()

        val comparator: Comparator<ListItem> = if (priorityPackages.isNotEmpty()) {
            PackagePriorityComparator(priorityPackages)
        } else {
            compareBy { it.type }
        }

        val root = RootFolder(elements.toMutableList(), isVip, ImageSelectionProcessor(solneRoManager), comparator)

        // Only SCROLLABLE_ALL adds a title row here, unlike the other folders, and VIP users get a
        // different title color.
        if (folderTitleMode == PackageListMode.SCROLLABLE_ALL) {
            val color = if (isVip) {
                R.color.completed_package_folder_items_title_vip
            } else {
                R.color.completed_package_folder_items_title
            }
            root.addElement(createIconTextItem(root.getTitle2(), R.drawable.pack_selector_title_decor, color))
        }
        // Sorting runs after the title row is added, so the comparator also decides where the
        // title row ends up.
        root.getChildren().sortWith(comparator)
        return root
    }

    fun createStartedPackagesItem(puzzles: List<Puzzle>): StartedPackagesItem {
        return StartedPackagesItem(puzzles)
    }

    fun createSubscribeItem(): SubscribeItem {
        return SubscribeItem()
    }

    companion object {
        const val ROOT_FOLDER_ID = "RootFolder"
        const val ASSEMBLED_PACKS_FOLDER_ID2 = "AssembledPacksFolder"
        const val USER_ALBUMS_FOLDER_ID = "UserAlbumsFolder"

        // Pseudo package id of the started puzzles list
        const val UNSET_PACKAGE_ID = -2L

        const val FOLDER_INDEX = 100
        const val FOLDER_INDEX_SCROLLABLE = FOLDER_INDEX + 1

        fun isAssembledFolder(folderId: String): Boolean {
            return ASSEMBLED_PACKS_FOLDER_ID2 == folderId
        }

        fun isRootFolder(folderId: String): Boolean {
            return ROOT_FOLDER_ID == folderId
        }

        /**
         * The user albums flag wins. For example, (true, true) gives the user albums id, and only
         * (false, false) gives the root folder id.
         */
        fun folderIdOf(isUserAlbums: Boolean, isAssembled: Boolean): String {
            return if (isUserAlbums) {
                USER_ALBUMS_FOLDER_ID
            } else {
                if (isAssembled) {
                    ASSEMBLED_PACKS_FOLDER_ID2
                } else {
                    ROOT_FOLDER_ID
                }
            }
        }

        fun isUnsetPackageId(id: Long): Boolean {
            return UNSET_PACKAGE_ID == id
        }
    }
}
