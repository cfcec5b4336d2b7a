/*
 * Keeps the activity graph and a profile.ProfileModule behind the profile.ProfileComponent
 * interface; the constructor stores both references, and the class declares no methods of its own.
 */
package app.di3.sub;

import app.di3.ActivityGraph;

/**
 * The Profile subcomponent of the activity graph, from its ProfileModule. The screen it serves is not in
 * the tree, so there is nothing to inject yet.
 */
public final class ProfileSubcomponent implements profile.ProfileComponent {

    private final ActivityGraph graph;
    private final profile.ProfileModule module;

    public ProfileSubcomponent(ActivityGraph graph, profile.ProfileModule module) {
        this.graph = graph;
        this.module = module;
    }
}
