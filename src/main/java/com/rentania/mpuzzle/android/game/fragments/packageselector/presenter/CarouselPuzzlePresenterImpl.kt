package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

/**
 * The carousel presenter that PackageSelectorCarouselModule builds: PackageSelectorPresenter takes
 * the module's arguments (with its carousel and tutorial modes) in the same order.
 */
typealias CarouselPuzzlePresenterImpl = PackageSelectorPresenter
