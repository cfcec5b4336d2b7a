package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

/**
 * The presenter of the package selector's carousel (see PackageSelectorCarouselModule); the
 * selector screens in the tree use the list presenter, so nothing calls it yet.
 */
interface CarouselPuzzlePresenter
