/*
 * Pairs the activity graph with a promotions.PromotionsModule as a promotions.PromotionsComponent;
 * the constructor sets both final fields once, and the class adds no other methods.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The Promotions subcomponent of the activity graph, from its PromotionsModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class PromotionsSubcomponent implements promotions.PromotionsComponent {

    private final ActivityGraph graph;
    private final promotions.PromotionsModule module;

    public PromotionsSubcomponent(ActivityGraph graph, promotions.PromotionsModule module) {
        this.graph = graph;
        this.module = module;
    }
}
