/*
 * Binds the activity graph and a rewardcarousel.RewardCarouselModule to a
 * rewardcarousel.RewardCarouselComponent; the constructor only assigns the two final fields, and
 * the class has no methods beyond it.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The RewardCarousel subcomponent of the activity graph, from its RewardCarouselModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class RewardCarouselSubcomponent implements rewardcarousel.RewardCarouselComponent {

    private final ActivityGraph graph;
    private final rewardcarousel.RewardCarouselModule module;

    public RewardCarouselSubcomponent(ActivityGraph graph, rewardcarousel.RewardCarouselModule module) {
        this.graph = graph;
        this.module = module;
    }
}
