/*
 * Turns content packages and started puzzles into ordered lists of carousel items keyed by package
 * id. groupByPackage drops hidden downloadable packages, builds each remaining package through
 * buildPackageItems, and then adds started puzzles under STARTED_PUZZLES_KEY. Both paths meet in
 * buildItems, which maps puzzles to items with createPuzzleItem and then appends trailing buttons
 * that depend on the package kind. The builder keeps no state between calls, so calls can come in
 * any order.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.config2.ContentPackage
import app.config2.DownloadablePackage
import app.config2.PackageSource as TypePackage
import app.files.Puzzle
import device.DeviceUtils
import carousel.CameraButton
import carousel.GalleryButton
import carousel.PackageCarouselItem
import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem
import carousel.ShopButton
import com.rentania.utils.ResourceUtils

class CarouselItemsBuilder {

    private fun createAdItem(): PuzzleCarouselItem {
        return PuzzleCarouselItem(GalleryButton())
    }

    private fun createPromoItem(): PuzzleCarouselItem {
        return PuzzleCarouselItem(CameraButton())
    }

    private fun createMoreItem(): PuzzleCarouselItem {
        return PuzzleCarouselItem(ShopButton())
    }

    private fun buildItems(
        puzzles: List<Puzzle>,
        pickedPackage: SelectedPackage,
        isUserPackage: Boolean,
        isPlayed: Boolean,
        isPackageCompleted: Boolean,
        hideMoreItem: Boolean
    ): List<PuzzleCarouselItem> {
        // isPromoted is true only for a completed non-user package, so every puzzle of a finished
        // internal package is promoted, while user package puzzles never are.
        val carouselItems = puzzles.map { model ->
            createPuzzleItem(
                puzzle = model,
                isPromoted = isPackageCompleted && !isUserPackage,
                isPlayed = isPlayed,
                selectedPackage = pickedPackage
            )
        }.toMutableList<PuzzleCarouselItem>()
        // Open External Gallery button
        if (isUserPackage) {
            // A user package ends as its puzzles, then a CameraButton item only when the device
            // has a camera, then a GalleryButton item.
            if (DeviceUtils.hasCamera(ResourceUtils.getInstance().getContext())) {
                carouselItems += createPromoItem()
            }
            carouselItems += createAdItem()
        } else {
            // For any other package, a ShopButton item is appended only when hideMoreItem is false
            // and the package is not fully completed.
            if (!hideMoreItem && !isPackageCompleted) {
                carouselItems += createMoreItem()
            }
        }
        return carouselItems
    }

    private fun createPuzzleItem(
        puzzle: Puzzle,
        isPromoted: Boolean,
        isPlayed: Boolean,
        selectedPackage: SelectedPackage
    ): PuzzleCarouselItem {
        val carouselItem = PuzzleCarouselItem(
            PackageCarouselItem(
                puzzle,
                selectedPackage,
                isPromoted,
                isPlayed
            )
        )
        // Difficulty is applied only when the progress record holds one; with null the item keeps
        // its default.
        val difficulty = puzzle.progressRecord.difficulty
        if (difficulty != null)
            carouselItem.setDifficulty(
                difficulty,
                puzzle.progressRecord.isVariantSet,
                false
            )

        return carouselItem
    }

    fun groupByPackage(
        packages: List<ContentPackage>,
        startedPuzzles: List<Puzzle>,
        carouselGlowInfo: SelectedPackage,
        hideMoreItem: Boolean
    ): Map<String, List<PuzzleCarouselItem>> {
        // linkedMapOf keeps insertion order, so entries follow the filtered package list, with
        // started puzzles always last.
        val map = linkedMapOf<String, List<PuzzleCarouselItem>>()
        val filteredPackages = packages
            .filter { pack -> !(pack is DownloadablePackage && pack.isHidden) }
        for (pack in filteredPackages) {
            // A repeated packageId replaces the earlier list but keeps the position of its first
            // insertion.
            map[pack.packageId] = buildPackageItems(pack, carouselGlowInfo, hideMoreItem)
        }
        // Started puzzles get an entry only when the list is non-empty. They are built as played,
        // non-user and not completed, so none are promoted and a ShopButton item is added unless
        // hideMoreItem is set.
        if (startedPuzzles.isNotEmpty()) {
            map[STARTED_PUZZLES_KEY] = buildItems(
                puzzles = startedPuzzles,
                pickedPackage = carouselGlowInfo,
                isUserPackage = false,
                isPlayed = true,
                isPackageCompleted = false,
                hideMoreItem = hideMoreItem,
            )
        }
        return map
    }

    fun buildPackageItems(packageInfo: ContentPackage, carouselGlowInfo: SelectedPackage, hideMoreItem: Boolean): List<PuzzleCarouselItem> {
        // isPlayed mirrors isUserPackage, so puzzles of user packages are shown as played.
        val isUserPackage = packageInfo.type == TypePackage.USER
        return buildItems(
            puzzles = packageInfo.puzzles,
            pickedPackage = carouselGlowInfo,
            isUserPackage = isUserPackage,
            isPlayed = isUserPackage,
            isPackageCompleted = packageInfo.isAllCompleted,
            hideMoreItem = hideMoreItem
        )
    }

    companion object {
        /**
         * A package whose id equals this key would be replaced by the started puzzles entry.
         */
        const val STARTED_PUZZLES_KEY = "started_puzzles"
    }
}
