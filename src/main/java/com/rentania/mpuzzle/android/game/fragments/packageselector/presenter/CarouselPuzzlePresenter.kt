package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

/**
 * The presenter of the package selector's carousel, as PackageSelectorCarouselModule names it: the
 * module builds the package selector presenter, which the selector fragment takes as its interface.
 */
typealias CarouselPuzzlePresenter = PackageSelectorPresenterInterface
