/*
 * Holds the activity graph and a shop.ShopDialogModule behind shop.ShopDialogComponent; the
 * constructor only stores them in final fields.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The ShopDialog subcomponent of the activity graph, from its ShopDialogModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class ShopDialogSubcomponent implements shop.ShopDialogComponent {

    private final ActivityGraph graph;
    private final shop.ShopDialogModule module;

    public ShopDialogSubcomponent(ActivityGraph graph, shop.ShopDialogModule module) {
        this.graph = graph;
        this.module = module;
    }
}
