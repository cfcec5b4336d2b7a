/*
 * Supplies a CarouselItemsBuilder, which needs no dependencies of its own. get hands the module to
 * provideSelectorView, which calls createCarouselPuzzleIconsFactory and throws if the module
 * returns null.
 */
package app.di.main;

import com.rentania.mpuzzle.android.game.fragments.packageselector.CarouselItemsBuilder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Creates instance of class which generates pack icons for carousel on Select screen.
 */
public final class CarouselItemsBuilderFactory implements Provider<CarouselItemsBuilder> {

    /**
     * The only state held; the builder comes entirely from this module.
     */
    private final PackageSelectorCarouselModule module;

    public CarouselItemsBuilderFactory(PackageSelectorCarouselModule module) {
        this.module = module;
    }

    /**
     * Static creator matching the constructor; it does no work beyond storing the module.
     */
    public static CarouselItemsBuilderFactory create(PackageSelectorCarouselModule module) {
        return new CarouselItemsBuilderFactory(module);
    }

    /**
     * Static form for callers that already hold the carousel module. The module's result passes
     * through Preconditions.checkNotNullFromProvides.
     */
    public static CarouselItemsBuilder provideSelectorView(PackageSelectorCarouselModule module) {
        return Preconditions.checkNotNullFromProvides(module.createCarouselPuzzleIconsFactory());
    }

    @Override
    public CarouselItemsBuilder get() {
        // Delegates to the module on every call; no instance is kept here.
        return provideSelectorView(module);
    }
}
